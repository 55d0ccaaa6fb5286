/*
 * Builds the rent-house extrusion expression in call order. First comes a condition requiring that
 * a feature has rent realties and that its OSM id is in state.filteredOSMHousesIds. Next comes one
 * color case, and HouseRentOtherCase is added last.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.sdk.map.jalvomex.expressions.isHouseWithRentRealties
import com.jalvomex.sdk.map.jalvomex.expressions.isOSMHouseInList
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder

class HouseRentFillExtrusionSwitchCase(
    private val layer: HouseRentFillExtrusionLayer<*>,
    private val state: FilteredOSMHousesState,
) : (MapboxExpressionBuilder) -> Unit {
    override fun invoke(builder: MapboxExpressionBuilder) {
        with(builder) {
            all {
                isHouseWithRentRealties()

                isOSMHouseInList(
                    state.filteredOSMHousesIds,
                    true
                )
            }

            // The layer's isMapRieltorColorsEnabled flag picks the rieltor or the default color
            // case. Exactly one of them is added, always between the all condition and
            // HouseRentOtherCase.
            if (layer.isMapRieltorColorsEnabled) {
                switchCase(HouseRentRieltorColorCase(state, layer))
            } else {
                switchCase(HouseRentDefaultColorCase(state, layer))
            }

            switchCase(HouseRentOtherCase(state, layer))
        }
    }
}
