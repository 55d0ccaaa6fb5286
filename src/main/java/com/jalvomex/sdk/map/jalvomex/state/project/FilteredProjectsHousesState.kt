package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.state.MapStateField

interface FilteredProjectsHousesState : MapStateField {
    /** Null when no filter applies. */
    val filteredProjectHousesIds: List<Long?>?
}
