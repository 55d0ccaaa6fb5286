package com.jalvomex.sdk.service

import com.jalvomex.domain.model.currency.Currency

/**
 * Currency rates of the current country.
 */
interface CurrencyService {
    /** How many of [to] one [from] is worth. */
    suspend fun getExchangeRate(from: Currency, to: Currency): Double
}
