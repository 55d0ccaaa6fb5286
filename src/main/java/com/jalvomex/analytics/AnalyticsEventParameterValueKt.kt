/*
 * Pairs each case of AnalyticsEventParameterValue with an is-check property and an as-accessor,
 * and Java sees them as static methods of AnalyticsEventParameterValueKt. Each accessor casts
 * without checking and throws ClassCastException on any other case. Callers therefore test with
 * the matching is-property first.
 */
@file:JvmName("AnalyticsEventParameterValueKt")

package com.jalvomex.analytics

val AnalyticsEventParameterValue.isInt: kotlin.Boolean
    get() = this is AnalyticsEventParameterValue.Int

fun AnalyticsEventParameterValue.asInt(): kotlin.Int =
    (this as AnalyticsEventParameterValue.Int).integer

val AnalyticsEventParameterValue.isFloat: kotlin.Boolean
    get() = this is AnalyticsEventParameterValue.Float

fun AnalyticsEventParameterValue.asFloat(): kotlin.Float =
    (this as AnalyticsEventParameterValue.Float).float

val AnalyticsEventParameterValue.isString: kotlin.Boolean
    get() = this is AnalyticsEventParameterValue.String

fun AnalyticsEventParameterValue.asString(): kotlin.String =
    (this as AnalyticsEventParameterValue.String).string

val AnalyticsEventParameterValue.isBoolean: kotlin.Boolean
    get() = this is AnalyticsEventParameterValue.Boolean

fun AnalyticsEventParameterValue.asBoolean(): kotlin.Boolean =
    (this as AnalyticsEventParameterValue.Boolean).boolean

val AnalyticsEventParameterValue.isList: kotlin.Boolean
    get() = this is AnalyticsEventParameterValue.List

fun AnalyticsEventParameterValue.asList(): kotlin.collections.List<Any> =
    (this as AnalyticsEventParameterValue.List).list

/**
 * Joins the list elements by their toString with commas and no spaces, so a list of 1 and "a"
 * becomes 1,a; calling this on a non-List case throws ClassCastException.
 */
fun AnalyticsEventParameterValue.asFormattedList(): kotlin.String =
    (this as AnalyticsEventParameterValue.List).list.joinToString(",")
