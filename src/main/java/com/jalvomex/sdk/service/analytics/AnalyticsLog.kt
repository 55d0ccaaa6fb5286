package com.jalvomex.sdk.service.analytics

import com.jalvomex.analytics.AnalyticsEventParameterValue
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The latest analytics events, for the debug screen.
 */
object AnalyticsLog {

    data class Event(
        val date: Date,
        val name: String,
        val parameters: Map<String, AnalyticsEventParameterValue>,
    )

    private const val MAX_EVENTS = 100

    private val _events = MutableStateFlow<List<Event>>(emptyList())
    val events: StateFlow<List<Event>> = _events.asStateFlow()

    fun add(event: Event) {
        _events.value = (listOf(event) + _events.value).take(MAX_EVENTS)
    }
}
