/*
 * Builds MapboxExpressions through nested lambdas. Each operator call starts a fresh builder and
 * runs its block to collect arguments in call order. The finished expression is then added as one
 * argument of the enclosing builder, so nesting in code mirrors nesting in the JSON array.
 */
package com.jalvomex.sdk.map.mapbox.expression.builder

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.resources.ColorResource

/**
 * Collects the arguments of one expression, in order: nested expressions added by its members
 * and literals added by [lt].
 */
class MapboxExpressionBuilder internal constructor() {

    /**
     * Internal so that MapboxExpressionFactory and lt can reach it; holds literals and nested
     * expressions exactly as added.
     */
    internal val arguments = mutableListOf<Any?>()

    fun expression(expression: MapboxExpression) {
        arguments += expression
    }

    fun operation(operator: String, block: MapboxExpressionBuilder.() -> Unit) = expression(build(operator, block))

    fun all(block: MapboxExpressionBuilder.() -> Unit) = operation("all", block)
    fun eq(block: MapboxExpressionBuilder.() -> Unit) = operation("==", block)
    fun neq(block: MapboxExpressionBuilder.() -> Unit) = operation("!=", block)
    fun not(block: MapboxExpressionBuilder.() -> Unit) = operation("!", block)
    fun switchCase(block: MapboxExpressionBuilder.() -> Unit) = operation("case", block)

    fun has(key: String) = expression(MapboxExpression("has", listOf(key)))
    fun get(key: String) = expression(MapboxExpression("get", listOf(key)))

    fun color(color: ColorResource) = with(color.color) {
        // The color is a packed ARGB int; e.g. 0xFF00FF00 gives ["rgba", 0, 255, 0, 1.0], with the
        // alpha scaled to 0–1.
        expression(MapboxExpression("rgba", listOf(shr(16) and 0xFF, shr(8) and 0xFF, and(0xFF), (ushr(24)) / 255.0)))
    }

    internal companion object {
        fun build(operator: String, block: MapboxExpressionBuilder.() -> Unit) =
            MapboxExpression(operator, MapboxExpressionBuilder().apply(block).arguments.toList())
    }
}

/**
 * Adds a literal argument, e.g. neq { lt("geo_object_id"); lt(7) } gives ["!=", "geo_object_id", 7].
 */
fun MapboxExpressionBuilder.lt(value: Any?) {
    // The literal is stored as given; conversion to Value happens in literalValue when the
    // expression is serialized.
    arguments += value
}
