package com.jalvomex.sdk.modules.filter.model

/**
 * How many apartments and projects a filter finds; null when not counted.
 */
data class FilterResultCounts(
    val objectsCount: Int?,
    val projectsCount: Int?,
)
