/*
 * Reacts to each emitted currency by marking which of the two currency buttons is selected and
 * putting the currency symbol on the price field, before the number for USD and after it for any
 * other currency. It then refreshes the approximate converted-price text from the view model's
 * current price input.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.view.Gravity
import com.jalvomex.domain.model.currency.Currency
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.RealtyAddStep5Binding

internal class CurrencyCollector(
    private val binding: RealtyAddStep5Binding,
    private val fragment: RealtyAddFragment
) : FlowCollector<Currency> {
    override suspend fun emit(currency: Currency) {
        binding.btnRealtyAddPriceCurrencyPrimary.isSelected = currency == fragment.viewModel.primaryCurrency
        binding.btnRealtyAddPriceCurrencySecondary.isSelected = currency == fragment.viewModel.secondaryCurrency

        binding.inputRealtyAddPrice.setSuffixGravity(
            if (currency == Currency.USD) {
                Gravity.START
            } else {
                Gravity.END
            }
        )
        binding.inputRealtyAddPrice.setSuffix(currency.symbol)

        (fragment.viewModel.priceState.value.input as Long?)?.let { price ->
            val alternative = fragment.viewModel.convertToAlternative(price)
            // Runs only when the current price input is non-null; with no price the alternative
            // text keeps whatever it last showed.
            binding.tvRealtyAddPriceAlternative.text =
                String.format(fragment.getString(R.string.price_approx_format), alternative)
        }
    }
}
