package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder

/**
 * A colour "case" of the rent houses: houses with listings take the realty sales palette (selected, visited, normal).
 */
class HouseRentDefaultColorCase(
    private val state: FilteredOSMHousesState,
    private val layer: HouseRentFillExtrusionLayer<*>,
) : (MapboxExpressionBuilder) -> Unit {
    override fun invoke(builder: MapboxExpressionBuilder) = with(layer.resources) {
        builder.osmHouseColors(state, houseWithRealtySalesActiveFillColor, houseWithRealtySalesVisitedFillColor, houseWithRealtySalesNormalFillColor)
    }
}
