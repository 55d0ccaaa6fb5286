/*
 * Reports a profile screen view through the injected analytics service. Each call sends one event
 * under a fixed name with an empty parameter map.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

/**
 * Profile tab events.
 */
class ProfileAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    companion object {

        const val PROFILE_SCREEN_VIEW = "profile_screen_view"

    }

    fun sendScreenViewEvent() {
        analyticsService.sendEvent(
            eventName = PROFILE_SCREEN_VIEW,
            eventParameters = emptyMap(),
        )
    }

}
