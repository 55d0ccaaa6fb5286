package com.jalvomex.domain.model.date

import com.jalvomex.domain.model.locale.Locale
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Writes dates in the given format and language.
 */
class DateFormatter(private val format: DateFormat, private val locale: Locale) {

    fun format(date: Date): String =
        SimpleDateFormat(format.pattern, locale.javaLocale).format(date)
}
