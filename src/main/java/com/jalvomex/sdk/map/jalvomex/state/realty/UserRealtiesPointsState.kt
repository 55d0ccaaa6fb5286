package com.jalvomex.sdk.map.jalvomex.state.realty

import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.state.MapStateField

interface UserRealtiesPointsState : MapStateField {
    /** The user's own listings as GeoJSON points. */
    val userRealtiesPoints: GeoJsonSourceData
}
