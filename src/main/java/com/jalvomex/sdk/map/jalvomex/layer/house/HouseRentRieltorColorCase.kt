package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder

/**
 * A colour "case" of the rent houses: with realtor colours on, houses with listings take the plain house palette (selected, visited, normal).
 */
class HouseRentRieltorColorCase(
    private val state: FilteredOSMHousesState,
    private val layer: HouseRentFillExtrusionLayer<*>,
) : (MapboxExpressionBuilder) -> Unit {
    override fun invoke(builder: MapboxExpressionBuilder) = with(layer.resources) {
        builder.osmHouseColors(state, houseActiveFillColor, houseVisitedFillColor, houseNormalFillColor)
    }
}
