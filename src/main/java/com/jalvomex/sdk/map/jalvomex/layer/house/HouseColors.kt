package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_OSM_ID
import com.jalvomex.sdk.map.jalvomex.expressions.stateColors
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder
import com.jalvomex.sdk.resources.ColorResource

/**
 * The selected OSM house gets [active], visited ones [visited], the rest [normal], as far as the
 * state holds a selection and visits.
 */
internal fun MapboxExpressionBuilder.osmHouseColors(state: FilteredOSMHousesState, active: ColorResource, visited: ColorResource, normal: ColorResource) =
    stateColors(
        ATTRIBUTE_OSM_ID,
        (state as? SelectedOSMHouseState)?.selectedOSMHouseId,
        (state as? VisitedOSMHousesState)?.visitedOSMHousesIds.orEmpty(),
        active, visited, normal,
    )
