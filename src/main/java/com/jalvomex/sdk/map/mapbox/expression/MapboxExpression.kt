package com.jalvomex.sdk.map.mapbox.expression

import com.mapbox.bindgen.Value

/**
 * A style expression: an operator and its arguments, each a literal (String, number, Boolean,
 * null, a list or map of literals) or a nested expression. It is written to the style as its JSON
 * array form, e.g. ["!=", "geo_object_id", 7].
 */
data class MapboxExpression(val operator: String, val arguments: List<Any?> = emptyList()) {

    fun toValue(): Value = Value(listOf(Value(operator)) + arguments.map(::literalValue))

    override fun toString(): String = toValue().toJson()

    companion object {
        /**
         * The expression a style value holds (a list led by an operator name), else null.
         */
        fun fromValue(value: Value): MapboxExpression? {
            val items = value.contents as? List<*> ?: return null
            val operator = (items.firstOrNull() as? Value)?.contents as? String ?: return null
            return MapboxExpression(operator, items.drop(1).map { literalOf(it as Value) })
        }
    }
}
