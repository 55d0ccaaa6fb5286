/*
 * Reads the system clock anew on every access, taking year and month in the device's current
 * default time zone.
 */
package com.jalvomex.domain.model.date

import java.util.Date
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

object PlatformDateUtils {
    val currentYear: Int
        get() = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year

    val currentMonth: Int
        get() = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).monthNumber

    /**
     * Unlike year and month, this value takes no time zone.
     */
    val now: Date
        get() = Clock.System.now().toDate()
}
