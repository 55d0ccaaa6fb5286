package com.jalvomex.sdk.map.jalvomex.expressions

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.resources.ColorResource

/**
 * Feature attributes of the Jalvomex tiles the expressions read.
 */
internal const val ATTRIBUTE_OSM_ID = "osm_id"
internal const val ATTRIBUTE_HOUSE_ID = "house_id"
internal const val ATTRIBUTE_BUILDING_ID = "buildingId"
internal const val ATTRIBUTE_OBJECT_ID = "objectId"
internal const val ATTRIBUTE_GEO_OBJECT_ID = "geo_object_id"

/**
 * The feature's [attribute] is one of [ids]; when [ids] is null, [whenNoList] instead.
 */
fun MapboxExpressionBuilder.isInList(attribute: String, ids: Collection<*>?, whenNoList: Boolean) {
    if (ids == null) return lt(whenNoList)
    operation("in") {
        get(attribute)
        expression(MapboxExpression("literal", listOf(ids.toList())))
    }
}

fun MapboxExpressionBuilder.isEqual(attribute: String, value: Any?) = eq {
    get(attribute)
    lt(value)
}

fun MapboxExpressionBuilder.isHouseInList(ids: List<Long?>) = isInList(ATTRIBUTE_HOUSE_ID, ids, false)

fun MapboxExpressionBuilder.isOSMHouseInList(ids: List<Long?>?, whenNoList: Boolean) = isInList(ATTRIBUTE_OSM_ID, ids, whenNoList)

fun MapboxExpressionBuilder.isHouseWithSaleRealties() = hasPositive("sale_realties_count")

fun MapboxExpressionBuilder.isHouseWithRentRealties() = hasPositive("rent_realties_count")

private fun MapboxExpressionBuilder.hasPositive(attribute: String) = operation(">") {
    operation("coalesce") {
        get(attribute)
        lt(0)
    }
    lt(0)
}

/**
 * Adds the cases of a state colouring to a "case": [active] for the feature whose [attribute] is
 * [selected], [visited] for those in [visitedIds], else [normal].
 */
fun MapboxExpressionBuilder.stateColors(
    attribute: String,
    selected: Any?,
    visitedIds: Collection<*>,
    active: ColorResource,
    visited: ColorResource,
    normal: ColorResource,
) {
    isEqual(attribute, selected)
    color(active)
    isInList(attribute, visitedIds, false)
    color(visited)
    color(normal)
}

/**
 * Houses rise to their "height" from their "min_height".
 */
fun MapboxFillExtrusionLayer.setupFillExtrusionStyle() {
    fillExtrusionHeight(attributeOrZero("height"))
    fillExtrusionBase(attributeOrZero("min_height"))
}

private fun attributeOrZero(attribute: String): MapboxValue =
    MapboxExpression("coalesce", listOf(MapboxExpression("get", listOf(attribute)), 0)).toMapboxValue()

/**
 * Features of buildings among [filteredBuildingsIds] (all buildings when null).
 */
fun MapboxExpressionBuilder.isFilteredBuilding(filteredBuildingsIds: List<Int?>?) {
    has(ATTRIBUTE_BUILDING_ID)
    isInList(ATTRIBUTE_BUILDING_ID, filteredBuildingsIds, true)
}

/**
 * A "case" giving [whenSelected] for the feature of the selected building, else [otherwise].
 */
fun MapboxExpressionFactory.selectedBuildingCase(selectedBuildingId: Int?, whenSelected: Any, otherwise: Any) = switchCase {
    isEqual(ATTRIBUTE_BUILDING_ID, selectedBuildingId)
    lt(whenSelected)
    lt(otherwise)
}
