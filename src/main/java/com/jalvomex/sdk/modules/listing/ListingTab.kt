package com.jalvomex.sdk.modules.listing

/**
 * A listing tab and how many results it has; null when the count could not be had.
 */
data class ListingTab(
    val count: Int?,
    val type: ListingTabType,
)
