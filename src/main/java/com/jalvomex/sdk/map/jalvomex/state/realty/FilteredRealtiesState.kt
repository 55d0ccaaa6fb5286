package com.jalvomex.sdk.map.jalvomex.state.realty

import com.jalvomex.sdk.map.state.MapStateField

interface FilteredRealtiesState : MapStateField {
    /** Null when no filter applies. */
    val filteredRealties: List<Int>?
}
