package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder

/**
 * A colour "case" of the sale houses: with realtor colours on, houses with listings take the plain house palette (selected, visited, normal).
 */
class HouseSaleRieltorColorCase(
    private val state: FilteredOSMHousesState,
    private val layer: HouseSaleFillExtrusionLayer<*>,
) : (MapboxExpressionBuilder) -> Unit {
    override fun invoke(builder: MapboxExpressionBuilder) = with(layer.resources) {
        builder.osmHouseColors(state, houseActiveFillColor, houseVisitedFillColor, houseNormalFillColor)
    }
}
