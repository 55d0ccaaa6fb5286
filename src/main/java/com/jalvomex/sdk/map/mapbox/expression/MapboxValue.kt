/*
 * Converts style values between Kotlin and the bindgen Value. toValue and literalValue go from
 * Kotlin literals and expressions to Value. fromValue and literalOf go back, turning any list
 * whose first item is a string into a MapboxExpression.
 */
package com.jalvomex.sdk.map.mapbox.expression

import com.mapbox.bindgen.Value

/**
 * A style property value: a constant or an expression.
 */
sealed class MapboxValue {
    data class Constant(val value: Any?) : MapboxValue()
    data class Expression(val expression: MapboxExpression) : MapboxValue()

    /**
     * A Constant goes through literalValue, so a Constant holding a MapboxExpression still
     * serializes as an expression array.
     */
    fun toValue(): Value = when (this) {
        is Constant -> literalValue(value)
        is Expression -> expression.toValue()
    }

    companion object {
        /**
         * A list led by a string, e.g. ["get", "height"], becomes an Expression; everything else,
         * including a list of plain numbers, becomes a Constant.
         */
        fun fromValue(value: Value): MapboxValue = MapboxExpression.fromValue(value)?.let(::Expression) ?: Constant(literalOf(value))
    }
}

fun MapboxExpression.toMapboxValue(): MapboxValue = MapboxValue.Expression(this)

/**
 * Integral types become a Long Value and other numbers a Double, so 7 stays 7 in JSON while 7.5f
 * becomes 7.5. Map keys become strings via toString, and unknown objects are sent as their
 * toString text.
 */
internal fun literalValue(literal: Any?): Value = when (literal) {
    null -> Value.nullValue()
    is MapboxExpression -> literal.toValue()
    is Value -> literal
    is String -> Value(literal)
    is Boolean -> Value(literal)
    is Int, is Long, is Short, is Byte -> Value((literal as Number).toLong())
    is Number -> Value(literal.toDouble())
    is Collection<*> -> Value(literal.map(::literalValue))
    is Map<*, *> -> Value(HashMap(literal.entries.associate { (key, item) -> key.toString() to literalValue(item) }))
    else -> Value(literal.toString())
}

/**
 * Lists led by an operator name come back as expressions, other values as Kotlin literals.
 */
internal fun literalOf(value: Value): Any? = when (val contents = value.contents) {
    is List<*> -> MapboxExpression.fromValue(value) ?: contents.map { literalOf(it as Value) }
    is Map<*, *> -> contents.entries.associate { (key, item) -> key as String to literalOf(item as Value) }
    else -> contents
}
