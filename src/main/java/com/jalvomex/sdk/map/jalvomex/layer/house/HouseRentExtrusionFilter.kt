package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_BUILDING_ID
import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_OSM_ID
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder

/**
 * The conditions of the extruded rent houses: OSM houses that are not part of a project.
 */
object HouseRentExtrusionFilter : (MapboxExpressionBuilder) -> Unit {
    override fun invoke(builder: MapboxExpressionBuilder) = with(builder) {
        has(ATTRIBUTE_OSM_ID)
        not { has(ATTRIBUTE_BUILDING_ID) }
    }
}
