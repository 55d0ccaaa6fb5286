package kz.fenvivik.flatfy.core.currency

import com.jalvomex.domain.model.currency.Currency
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.common.extensions.getCurrency

/**
 * The currency prices are shown in, shared by the screens: switching it on one screen switches it
 * everywhere and is kept for the next start.
 */
@Singleton
class CurrencyHolder @Inject constructor() {

    private val _currentCurrency = MutableStateFlow(getCurrency())
    val currentCurrency: StateFlow<Currency> = _currentCurrency.asStateFlow()

    /** Between the country's own currency and the exchange one. */
    fun toggleCurrency() {
        JalvomexApplication.currencyInUse = when (JalvomexApplication.currencyInUse) {
            CurrencyInUse.DEFAULT -> CurrencyInUse.EXCHANGE
            CurrencyInUse.EXCHANGE -> CurrencyInUse.DEFAULT
        }
        _currentCurrency.value = getCurrency()
    }
}
