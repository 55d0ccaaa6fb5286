/*
 * Gives day and week lengths in milliseconds and passes current year, month and time through from
 * PlatformDateUtils, reading fresh values on each access.
 */
package com.jalvomex.domain.model.date

import com.jalvomex.domain.model.locale.Locale
import java.util.Date

object DateUtils {
    val dayDuration: Long = 86400000L
    val weekDuration: Long = 604800000L

    val currentYear: Int
        get() = PlatformDateUtils.currentYear

    val currentMonth: Int
        get() = PlatformDateUtils.currentMonth

    val now: Date
        get() = PlatformDateUtils.now

    /**
     * Builds a new DateFormatter for every call.
     */
    fun format(date: Date, format: DateFormat, locale: Locale) = DateFormatter(format, locale).format(date)

}
