package com.jalvomex.domain.model.country

import com.jalvomex.domain.model.currency.Currency
import kotlinx.serialization.Serializable

/**
 * The countries the app serves, each with the currencies its prices come in.
 */
@Serializable
enum class Country(val configuration: CountryConfiguration) {
    MD(CountryConfiguration(CurrencyConfiguration(Currency.EUR, Currency.USD))),
    RO(CountryConfiguration(CurrencyConfiguration(Currency.EUR, null))),
    AZ(CountryConfiguration(CurrencyConfiguration(Currency.AZN, Currency.USD))),
    GE(CountryConfiguration(CurrencyConfiguration(Currency.USD, Currency.GEL))),
    KZ(CountryConfiguration(CurrencyConfiguration(Currency.KZT, null))),
    KG(CountryConfiguration(CurrencyConfiguration(Currency.USD, Currency.KGS))),
    PL(CountryConfiguration(CurrencyConfiguration(Currency.PLN, null))),
    UA(CountryConfiguration(CurrencyConfiguration(Currency.UAH, Currency.USD)))
}

data class CountryConfiguration(val currencyConfiguration: CurrencyConfiguration)

data class CurrencyConfiguration(val primaryCurrency: Currency, val secondaryCurrency: Currency?)
