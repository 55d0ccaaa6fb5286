package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_BUILDING_ID
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseWithRentRealties
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder

/**
 * The conditions of the flat rent fill: houses with listings for rent that are not part of a
 * project.
 */
object HouseRentFillFilter : (MapboxExpressionBuilder) -> Unit {
    override fun invoke(builder: MapboxExpressionBuilder) = with(builder) {
        isHouseWithRentRealties()
        not { has(ATTRIBUTE_BUILDING_ID) }
    }
}
