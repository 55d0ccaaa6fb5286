/*
 * Holds the newest analytics events in a process-wide state flow that observers can collect.
 */
package com.jalvomex.sdk.service.analytics

import com.jalvomex.analytics.AnalyticsEventParameterValue
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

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
        // Newest first; beyond 100 events the oldest drop off. update retries when the value
        // changes concurrently, so simultaneous adds are not lost.
        _events.update { (listOf(event) + it).take(MAX_EVENTS) }
    }
}
