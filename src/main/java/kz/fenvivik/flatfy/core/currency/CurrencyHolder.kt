package kz.fenvivik.flatfy.core.currency

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.CurrencyService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.common.extensions.getCurrency

/**
 * The currency prices are shown in: the country's own one or its exchange one. The choice is kept
 * in the app's settings and told to the SDK.
 */
@Singleton
class CurrencyHolder @Inject constructor(
    private val userRepository: UserRepository,
    private val currencyService: CurrencyService,
) {

    private val _currentCurrency = MutableStateFlow(getCurrency())
    val currentCurrency: StateFlow<Currency> = _currentCurrency.asStateFlow()

    fun toggleCurrency() {
        JalvomexApplication.currencyInUse = when (JalvomexApplication.currencyInUse) {
            CurrencyInUse.DEFAULT -> CurrencyInUse.EXCHANGE
            CurrencyInUse.EXCHANGE -> CurrencyInUse.DEFAULT
        }
        update()
    }

    /**
     * The country's currencies become the settings, with the server's rate between them, prices in
     * its own one.
     */
    suspend fun setCountry(country: Country) {
        val configuration = country.configuration.currencyConfiguration
        val exchangeCurrency = configuration.secondaryCurrency ?: configuration.primaryCurrency
        JalvomexApplication.currencySettings = CurrencySettings(
            defaultCurrency = configuration.primaryCurrency,
            exchangeCurrency = exchangeCurrency,
            exchangeRate = currencyService.getExchangeRate(configuration.primaryCurrency, exchangeCurrency),
        )
        JalvomexApplication.currencyInUse = CurrencyInUse.DEFAULT
        update()
    }

    private fun update() {
        val currency = getCurrency()
        userRepository.setCurrency(currency)
        _currentCurrency.value = currency
    }
}
