package com.jalvomex.sdk.map.jalvomex.state.osm

import com.jalvomex.sdk.map.state.MapStateField

interface FilteredOSMHousesState : MapStateField {
    /** Null when no filter applies. */
    val filteredOSMHousesIds: List<Long?>?
}
