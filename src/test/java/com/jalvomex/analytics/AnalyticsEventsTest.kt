/*
 * Checks that the generated analytics helpers send named events with typed parameters to an
 * AnalyticsService. A fake service records each sendEvent call in order.
 */
package com.jalvomex.analytics

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.FiltersAnalytics
import com.jalvomex.analytics.generated.LeadAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsEventsTest {

    /**
     * Filled in call order, so index 0 holds the first event sent.
     */
    private val events = mutableListOf<Pair<String, Map<String, AnalyticsEventParameterValue>>>()

    private val service = object : AnalyticsService {
        override fun sendEvent(eventName: String, eventParameters: Map<String, AnalyticsEventParameterValue>) {
            events += eventName to eventParameters
        }

        override fun setUserProperty(value: String?, key: String) = Unit

        override fun setUserId(id: String?) = Unit
    }

    @Test
    fun eventsReachTheServiceWithTheirParameters() {
        LeadAnalytics(service).sendCallFromFlatDetailsEvent(Analytics.ApartmentType.SECONDARY_MARKET)
        FiltersAnalytics(service).sendApplyEvent()

        // The enum value SECONDARY_MARKET is sent as the lowercase string checked below.
        assertEquals(listOf("lead_call_from_flat_details", "filters_apply"), events.map { it.first })
        val apartmentType = events[0].second.getValue("apartment_type")
        assertEquals(true, apartmentType.isString)
        assertEquals("secondary_market", apartmentType.asString())
        // An event without parameters carries an empty map rather than no map.
        assertEquals(emptyMap<String, AnalyticsEventParameterValue>(), events[1].second)
    }

    @Test
    fun listValuesAreJoinedWithCommas() {
        // Values are joined with commas and no spaces; an empty list gives an empty string.
        assertEquals("1,2,3", AnalyticsEventParameterValue.list(listOf(1, 2, 3)).asFormattedList())
        assertEquals("", AnalyticsEventParameterValue.list(emptyList()).asFormattedList())
    }
}
