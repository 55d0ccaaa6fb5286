/*
 * Sends the logout analytics event through the injected service. The event name is a fixed
 * constant, and the event is sent with an empty parameter map.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

/**
 * Sign-in and sign-out events.
 */
class AuthAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    companion object {

        const val AUTH_LOGOUT = "auth_logout"

    }

    fun sendLogoutEvent() {
        analyticsService.sendEvent(
            eventName = AUTH_LOGOUT,
            eventParameters = emptyMap(),
        )
    }

}
