/*
 * Map state field carrying the houses' points as GeoJSON source data.
 */
package com.jalvomex.sdk.map.jalvomex.state.house

import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.state.MapStateField

interface HousesPointsState : MapStateField {
    val housesPoints: GeoJsonSourceData
}
