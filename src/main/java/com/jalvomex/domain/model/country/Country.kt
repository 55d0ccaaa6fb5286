package com.jalvomex.domain.model.country

import com.jalvomex.domain.model.currency.Currency
import kotlinx.serialization.Serializable

/**
 * The countries the app serves, each with the currencies its prices come in and the geo id of the
 * city the map shows first (null where none is set).
 */
@Serializable
enum class Country(val configuration: CountryConfiguration, val defaultCityId: Int? = null) {
    MD(CountryConfiguration(CurrencyConfiguration(Currency.EUR, Currency.USD))),
    RO(CountryConfiguration(CurrencyConfiguration(Currency.EUR, null))),
    AZ(CountryConfiguration(CurrencyConfiguration(Currency.AZN, Currency.USD))),
    GE(CountryConfiguration(CurrencyConfiguration(Currency.USD, Currency.GEL)), defaultCityId = 31),
    KZ(CountryConfiguration(CurrencyConfiguration(Currency.KZT, null)), defaultCityId = 11),
    KG(CountryConfiguration(CurrencyConfiguration(Currency.USD, Currency.KGS))),
    PL(CountryConfiguration(CurrencyConfiguration(Currency.PLN, null))),
    UA(CountryConfiguration(CurrencyConfiguration(Currency.UAH, Currency.USD)), defaultCityId = 51)
}

data class CountryConfiguration(val currencyConfiguration: CurrencyConfiguration)

data class CurrencyConfiguration(val primaryCurrency: Currency, val secondaryCurrency: Currency?)
