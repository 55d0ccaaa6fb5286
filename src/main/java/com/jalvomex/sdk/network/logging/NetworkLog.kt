/*
 * Holds the latest API requests as an observable list, newest first and capped at a hundred; add
 * puts each event at the front and trims the tail.
 */
package com.jalvomex.sdk.network.logging

import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The latest API requests, for the debug screen.
 */
object NetworkLog {

    data class Event(
        val date: Date,
        val method: String,
        val url: String,
        val code: Int?,
        val durationMillis: Long,
    )

    private const val MAX_EVENTS = 100

    private val _events = MutableStateFlow<List<Event>>(emptyList())
    val events: StateFlow<List<Event>> = _events.asStateFlow()

    fun add(event: Event) {
        // update reruns the lambda when another add races it, so no event is lost; at 100 events a
        // new one goes first and the oldest drops off.
        _events.update { current -> (listOf(event) + current).take(MAX_EVENTS) }
    }
}
