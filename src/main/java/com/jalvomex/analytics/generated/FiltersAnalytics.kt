/*
 * Reports four parameterless events for the filters screen: its view, apply, dismiss and clear.
 * Each method makes exactly one sendEvent call on the AnalyticsService inherited from
 * AnalyticsUseCase, pairing a companion constant with an empty map. The class keeps no state
 * between calls, so the methods can be called in any order.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

/**
 * This class was auto-generated.
 */
@Suppress("ClassName", "unused")
class FiltersAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    companion object {

        /**
         * These constants are public, so other code can refer to the same event name strings that
         * this class reports.
         */
        const val FILTERS_SCREEN_VIEW = "filters_screen_view"

        const val FILTERS_APPLY = "filters_apply"

        const val FILTERS_DISMISS = "filters_dismiss"

        const val FILTERS_CLEAR = "filters_clear"

    }

    fun sendScreenViewEvent() {
        analyticsService.sendEvent(
            eventName = FILTERS_SCREEN_VIEW,
            eventParameters = emptyMap(),
        )
    }

    fun sendApplyEvent() {
        analyticsService.sendEvent(
            eventName = FILTERS_APPLY,
            eventParameters = emptyMap(),
        )
    }

    fun sendDismissEvent() {
        analyticsService.sendEvent(
            eventName = FILTERS_DISMISS,
            eventParameters = emptyMap(),
        )
    }

    fun sendClearEvent() {
        analyticsService.sendEvent(
            eventName = FILTERS_CLEAR,
            eventParameters = emptyMap(),
        )
    }

}
