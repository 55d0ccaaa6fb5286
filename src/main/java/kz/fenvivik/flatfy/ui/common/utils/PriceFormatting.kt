package kz.fenvivik.flatfy.ui.common.utils

import com.jalvomex.domain.model.currency.Currency
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.roundToLong
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.common.extensions.getCurrency

/**
 * Prices in the currency the user chose, written with spaces between thousands ("1 250 000").
 */
object PriceFormatting {

    private val formatter: DecimalFormat
        get() = DecimalFormat("#,###", DecimalFormatSymbols().apply { groupingSeparator = ' ' })

    fun format(number: Number): String = formatter.format(number)

    /**
     * A price in [currency] in the currency in use, by the country's exchange rate.
     */
    fun exchangePrice(value: Long, currency: Currency): Long {
        val settings = JalvomexApplication.currencySettings
        val target = getCurrency()
        return when {
            currency == target -> value
            currency == settings.defaultCurrency && target == settings.exchangeCurrency -> (value * settings.exchangeRate).roundToLong()
            currency == settings.exchangeCurrency && target == settings.defaultCurrency -> (value / settings.exchangeRate).roundToLong()
            else -> value
        }
    }

    /**
     * A price in the country's own currency, in the currency in use, formatted.
     */
    fun exchangeAndFormat(price: Int): String = exchangeAndFormat(price.toLong())

    fun exchangeAndFormat(price: Long): String =
        format(exchangePrice(price, JalvomexApplication.currencySettings.defaultCurrency))
}
