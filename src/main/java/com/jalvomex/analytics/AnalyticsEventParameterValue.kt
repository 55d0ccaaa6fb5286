/*
 * Wraps one analytics parameter as one of five typed cases, and each case passes its payload up as
 * the untyped value that the base class exposes and prints. The companion factories return the
 * base type. Inside this class the nested names shadow Kotlin's own Int, Float, String, Boolean
 * and List, which is why the real types are written out in full.
 */
package com.jalvomex.analytics

sealed class AnalyticsEventParameterValue(val value: Any) {

    data class Int(val integer: kotlin.Int) : AnalyticsEventParameterValue(integer)

    data class Float(val float: kotlin.Float) : AnalyticsEventParameterValue(float)

    data class String(val string: kotlin.String) : AnalyticsEventParameterValue(string)

    data class Boolean(val boolean: kotlin.Boolean) : AnalyticsEventParameterValue(boolean)

    data class List(val list: kotlin.collections.List<Any>) : AnalyticsEventParameterValue(list)

    /**
     * This is final, so no case's data-class toString replaces it, and printing gives only the
     * payload: string("map") prints map.
     */
    final override fun toString(): kotlin.String {
        return value.toString()
    }

    companion object {
        fun integer(value: kotlin.Int): AnalyticsEventParameterValue = Int(value)

        fun float(value: kotlin.Float): AnalyticsEventParameterValue = Float(value)

        fun string(value: kotlin.String): AnalyticsEventParameterValue = String(value)

        fun boolean(value: kotlin.Boolean): AnalyticsEventParameterValue = Boolean(value)

        fun list(value: kotlin.collections.List<Any>): AnalyticsEventParameterValue = List(value)
    }
}
