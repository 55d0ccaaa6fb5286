package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.state.MapStateField

interface FilteredBuildingsState : MapStateField {
    /** Null when no filter applies. */
    val filteredBuildingsIds: List<Int?>?
}
