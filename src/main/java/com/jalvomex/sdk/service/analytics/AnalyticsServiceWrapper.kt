package com.jalvomex.sdk.service.analytics

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.sdk.config.AppConfig
import java.util.Date

/**
 * Passes every event and user property to the platform's analytics and keeps the events in
 * [AnalyticsLog] for the debug screen.
 */
internal class AnalyticsServiceWrapper(
    private val appConfig: AppConfig,
    private val platformAnalyticsService: AnalyticsService,
) : AnalyticsService {

    override fun sendEvent(eventName: String, eventParameters: Map<String, AnalyticsEventParameterValue>) {
        AnalyticsLog.add(AnalyticsLog.Event(Date(), eventName, eventParameters))
        platformAnalyticsService.sendEvent(eventName, eventParameters)
    }

    override fun setUserProperty(value: String?, key: String) {
        platformAnalyticsService.setUserProperty(value, key)
    }

    override fun setUserId(id: String?) {
        platformAnalyticsService.setUserId(id)
    }
}
