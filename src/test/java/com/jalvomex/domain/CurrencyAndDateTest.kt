/*
 * Checks currency formatting, ISO date reading and writing, and locale-aware date formatting in
 * the domain model, each against exact expected strings.
 */
package com.jalvomex.domain

import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.domain.model.currency.formatPricePerSqM
import com.jalvomex.domain.model.currency.formatPriceRange
import com.jalvomex.domain.model.currency.valueFromFormattedPrice
import com.jalvomex.domain.model.date.DateFormat
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.identifier
import java.util.Date
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class CurrencyAndDateTest {

    @Test
    fun pricesPutTheSymbolByCurrency() {
        // USD puts its symbol before the amount; PLN puts it after, with a space.
        assertEquals("$100", Currency.USD.formatPrice("100"))
        assertEquals("100 zł", Currency.PLN.formatPrice("100"))
        // valueFromFormattedPrice undoes formatPrice whichever side the symbol is on.
        assertEquals("100", Currency.PLN.valueFromFormattedPrice(Currency.PLN.formatPrice("100")))
        assertEquals("100", Currency.USD.valueFromFormattedPrice(Currency.USD.formatPrice("100")))
        // Monthly prices differ by currency: USD puts spaces around the slash, KZT puts none.
        assertEquals("$500 / mo", Currency.USD.formatPriceForMonth("500", "mo"))
        assertEquals("500 ₸/mo", Currency.KZT.formatPriceForMonth("500", "mo"))
        assertEquals("900 € / m²", Currency.EUR.formatPricePerSqM("900", "m²"))
        // A range joins two formatted prices with a spaced em dash.
        assertEquals("$1 — $2", Currency.USD.formatPriceRange("1", "2"))
    }

    @Test
    fun isoDatesReadWithAndWithoutOffset() {
        val json = Json
        val withOffset = json.decodeFromString(IsoDateTimeSerializer, "\"2024-03-01T12:00:00+02:00\"")
        // A string with no offset is read as UTC: 12:00 at +02:00 and 10:00 with no offset give
        // the same instant.
        val utc = json.decodeFromString(IsoDateTimeSerializer, "\"2024-03-01T10:00:00\"")
        assertEquals(1709287200000L, withOffset.time)
        assertEquals(withOffset, utc)
        // Writing produces UTC with a Z suffix, even though the value was read without one.
        assertEquals("\"2024-03-01T10:00:00Z\"", json.encodeToString(IsoDateTimeSerializer, utc))
    }

    @Test
    fun datesAreWrittenInTheGivenLanguage() {
        val english = Locale(java.util.Locale("en", "US"))
        // The same instant that the ISO test reads.
        val date = Date(1709287200000L)
        // The day has no leading zero, and the month name is written out in full.
        assertEquals("1 March", DateUtils.format(date, DateFormat.DAY_WITH_MONTH, english))
        assertEquals("March 2024", DateUtils.format(date, DateFormat.MONTH_YEAR, english))
        // identifier joins language and country with an underscore; with no country, it is the
        // language alone.
        assertEquals("en_US", english.identifier)
        assertEquals("ru", Locale(java.util.Locale("ru")).identifier)
    }
}
