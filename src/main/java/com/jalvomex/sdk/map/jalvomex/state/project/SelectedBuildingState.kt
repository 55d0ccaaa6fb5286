/*
 * Map state field holding the selected building id, or null.
 */
package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.state.MapStateField

interface SelectedBuildingState : MapStateField {
    val selectedBuildingId: Int?
}
