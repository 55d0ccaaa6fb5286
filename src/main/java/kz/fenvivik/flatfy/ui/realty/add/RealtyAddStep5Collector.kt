package kz.fenvivik.flatfy.ui.realty.add

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.databinding.RealtyAddStep5Binding

/**
 * Labels the price step's currency buttons with the country's two currencies; the second is
 * hidden where the price can't be given in another currency.
 */
class RealtyAddStep5Collector(
    private val binding: RealtyAddStep5Binding,
    private val fragment: RealtyAddFragment,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val viewModel = fragment.viewModel
        binding.btnRealtyAddPriceCurrencyPrimary.text = viewModel.primaryCurrency.symbol
        binding.btnRealtyAddPriceCurrencySecondary.text = viewModel.secondaryCurrency?.symbol
        binding.btnRealtyAddPriceCurrencySecondary.isVisible =
            viewModel.secondaryCurrency != null && viewModel.form.isCurrencyChangeAvailable()
    }
}
