/*
 * Map state field listing the selected house ids; entries may be null.
 */
package com.jalvomex.sdk.map.jalvomex.state.house

import com.jalvomex.sdk.map.state.MapStateField

interface SelectedHousesState : MapStateField {
    val selectedHousesIds: List<Long?>
}
