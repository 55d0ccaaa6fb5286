/*
 * Map state field holding the selected OSM house id, or null.
 */
package com.jalvomex.sdk.map.jalvomex.state.osm

import com.jalvomex.sdk.map.state.MapStateField

interface SelectedOSMHouseState : MapStateField {
    val selectedOSMHouseId: Long?
}
