/*
 * Answers exchange rates from the API service, with no caching.
 */
package com.jalvomex.sdk.service

import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService

internal class CurrencyServiceImpl(
    private val appState: AppState,
    private val countryDatabaseService: JalvomexCountryDatabaseService,
    private val apiService: JalvomexApiService,
) : CurrencyService {
    /**
     * Equal currencies give 1.0 without a request; any other pair asks the server each time.
     */
    override suspend fun getExchangeRate(from: Currency, to: Currency): Double =
        if (from == to) 1.0 else apiService.getExchangeRate(from, to)
}
