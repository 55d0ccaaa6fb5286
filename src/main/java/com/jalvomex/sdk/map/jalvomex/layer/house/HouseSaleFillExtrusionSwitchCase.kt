/*
 * Builds the sale-house extrusion expression in call order. First comes a condition requiring that
 * a feature has sale realties and that its OSM id is in state.filteredOSMHousesIds. Next comes one
 * color case, and HouseSaleOtherCase is added last.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.sdk.map.jalvomex.expressions.isHouseWithSaleRealties
import com.jalvomex.sdk.map.jalvomex.expressions.isOSMHouseInList
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder

class HouseSaleFillExtrusionSwitchCase(
    private val layer: HouseSaleFillExtrusionLayer<*>,
    private val state: FilteredOSMHousesState,
) : (MapboxExpressionBuilder) -> Unit {
    override fun invoke(builder: MapboxExpressionBuilder) {
        with(builder) {
            all {
                isHouseWithSaleRealties()

                isOSMHouseInList(
                    state.filteredOSMHousesIds,
                    true
                )
            }

            // The layer's isMapRieltorColorsEnabled flag picks the rieltor or the default color
            // case. Exactly one of them is added, always between the all condition and
            // HouseSaleOtherCase.
            if (layer.isMapRieltorColorsEnabled) {
                switchCase(HouseSaleRieltorColorCase(state, layer))
            } else {
                switchCase(HouseSaleDefaultColorCase(state, layer))
            }

            switchCase(HouseSaleOtherCase(state, layer))
        }
    }
}
