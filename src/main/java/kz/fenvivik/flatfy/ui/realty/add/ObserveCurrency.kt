/*
 * Collects the currency flow until it completes or is cancelled, handing each value to one
 * CurrencyCollector.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.domain.model.currency.Currency
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep5Binding

internal suspend fun observeCurrency(
    flow: Flow<Currency>,
    binding: RealtyAddStep5Binding,
    fragment: RealtyAddFragment
) {
    flow.collect(CurrencyCollector(binding, fragment))
}
