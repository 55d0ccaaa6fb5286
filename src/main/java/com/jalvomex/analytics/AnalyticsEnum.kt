package com.jalvomex.analytics

/**
 * A fixed parameter value of an analytics event.
 */
interface AnalyticsEnum {
    val value: AnalyticsEventParameterValue
}
