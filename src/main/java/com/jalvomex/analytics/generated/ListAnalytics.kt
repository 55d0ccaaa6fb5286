/*
 * Reports which list sort order was chosen: default, price ascending or price descending. Each is
 * sent as its own parameterless event rather than as one event with a sort parameter.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

/**
 * This class was auto-generated.
 */
@Suppress("ClassName", "unused")
class ListAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    companion object {

        const val LIST_SORT_DEFAULT = "list_sort_default"

        const val LIST_SORT_PRICE_ASC = "list_sort_price_asc"

        const val LIST_SORT_PRICE_DESC = "list_sort_price_desc"

    }

    /**
     * Each sort order has its own method, so a caller maps its sort selection to one of these
     * three. Adding a sort order needs a new constant and a new method here.
     */
    fun sendSortDefaultEvent() {
        analyticsService.sendEvent(
            eventName = LIST_SORT_DEFAULT,
            eventParameters = emptyMap(),
        )
    }

    fun sendSortPriceAscEvent() {
        analyticsService.sendEvent(
            eventName = LIST_SORT_PRICE_ASC,
            eventParameters = emptyMap(),
        )
    }

    fun sendSortPriceDescEvent() {
        analyticsService.sendEvent(
            eventName = LIST_SORT_PRICE_DESC,
            eventParameters = emptyMap(),
        )
    }

}
