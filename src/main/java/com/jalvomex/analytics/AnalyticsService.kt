package com.jalvomex.analytics

/**
 * Where analytics events and user properties go; the generated `*Analytics` classes send through it.
 */
interface AnalyticsService {

    fun sendEvent(eventName: String, eventParameters: Map<String, AnalyticsEventParameterValue>)

    fun setUserProperty(value: String?, key: String)

    fun setUserId(id: String?)
}
