package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder

/**
 * A colour "case" of the sale houses: the other houses take the palette of houses without sales (selected, visited, normal).
 */
class HouseSaleOtherCase(
    private val state: FilteredOSMHousesState,
    private val layer: HouseSaleFillExtrusionLayer<*>,
) : (MapboxExpressionBuilder) -> Unit {
    override fun invoke(builder: MapboxExpressionBuilder) = with(layer.resources) {
        builder.osmHouseColors(state, houseWithoutSalesActiveFillColor, houseWithoutSalesVisitedFillColor, houseWithoutSalesNormalFillColor)
    }
}
