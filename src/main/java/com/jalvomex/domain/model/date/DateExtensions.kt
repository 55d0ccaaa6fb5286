/*
 * Reads epoch milliseconds from a Date and turns a kotlinx Instant into one.
 */
package com.jalvomex.domain.model.date

import java.util.Date
import kotlinx.datetime.Instant

fun Date.getTimestamp(): Long = time

val Date.timestamp: Long
    @JvmName("timestamp") get() = time

fun Instant.toDate(): Date = Date(toEpochMilliseconds())
