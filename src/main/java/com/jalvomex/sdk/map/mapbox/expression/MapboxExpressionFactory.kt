package com.jalvomex.sdk.map.mapbox.expression

import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder
import com.jalvomex.sdk.resources.ColorResource

class MapboxExpressionFactory {
    /**
     * True when every condition the block adds is true.
     */
    fun all(block: MapboxExpressionBuilder.() -> Unit): MapboxExpression = MapboxExpressionBuilder.build("all", block)

    /**
     * A "case": the block adds condition and output pairs, then the fallback output.
     */
    fun switchCase(block: MapboxExpressionBuilder.() -> Unit): MapboxExpression = MapboxExpressionBuilder.build("case", block)

    fun color(color: ColorResource): MapboxExpression = MapboxExpressionBuilder().also { it.color(color) }.arguments.single() as MapboxExpression
}
