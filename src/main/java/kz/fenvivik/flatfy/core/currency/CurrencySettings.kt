package kz.fenvivik.flatfy.core.currency

import com.jalvomex.domain.model.currency.Currency
import kotlinx.serialization.Serializable

/**
 * The country's own currency, the one prices can be switched to, and how many of the latter one
 * of the former is worth.
 */
@Serializable
data class CurrencySettings(
    val defaultCurrency: Currency,
    val exchangeCurrency: Currency,
    val exchangeRate: Double,
) {
    /** Of the pair, the currency other than the dollar. */
    fun notDollar(): Currency = if (defaultCurrency != Currency.USD) defaultCurrency else exchangeCurrency

    companion object {
        /** Kazakhstan's, the country the app is in until one is chosen. */
        val default = CurrencySettings(
            defaultCurrency = Currency.KZT,
            exchangeCurrency = Currency.KZT,
            exchangeRate = 1.0,
        )
    }
}
