package kz.fenvivik.flatfy.ui.main.profile.realties.published

import android.annotation.SuppressLint
import com.jalvomex.domain.model.currency.Currency
import kotlinx.coroutines.flow.FlowCollector

/**
 * Binds the rows again when the currency prices are shown in changes.
 */
class CurrentCurrencyObserver(private val fragment: ProfileRealtyPublishedFragment) : FlowCollector<Currency> {
    @SuppressLint("NotifyDataSetChanged")
    override suspend fun emit(value: Currency) {
        if (value != fragment.currentCurrency) {
            fragment.currentCurrency = value
            fragment.adapterUserRealtiesDetailed.notifyDataSetChanged()
        }
    }
}
