/*
 * Re-renders the price for each selected currency. The buttons and fragment.currentCurrency update
 * only on a switch. The stored price is converted if needed, and the title and per-square-metre
 * subtitle are formatted by offer type.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PriceWithCurrency
import com.jalvomex.domain.model.currency.Currency
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

/**
 * Collects currency changes and updates prices and selected buttons.
 *
 */
class CurrencyChangeCollector(
    private val fragment: ApartmentSecondaryFragment,
    private val priceWithCurrency: PriceWithCurrency,
    private val offerType: ObjectOfferType,
    private val area: Double
) : FlowCollector<Currency?> {

    override suspend fun emit(selectedCurrency: Currency?) {
        // A null selection is ignored, so the buttons and price stay as they are.
        if (selectedCurrency == null) return

        if (fragment.currentCurrency != selectedCurrency) {
            fragment.binding.btnApartmentDetailsCurrencyNotUsd.isSelected = selectedCurrency != Currency.USD
            fragment.binding.btnApartmentDetailsCurrencyUsd.isSelected = selectedCurrency == Currency.USD
            fragment.currentCurrency = selectedCurrency
        }

        val price = priceWithCurrency.run {
            // Conversion takes the price's own currency as input; when that already matches the
            // selection, the raw value is shown.
            if (selectedCurrency != currency) {
                PriceFormatting.exchangePrice(value, currency)
            } else {
                value
            }
        }

        val priceTitle = when (offerType) {
            ObjectOfferType.SALE -> fragment.viewModel.formatPricePerAll(price)
            ObjectOfferType.RENT -> fragment.viewModel.formatPricePerMonth(
                price,
                fragment.getString(R.string.rent_period_month)
            )
            // UNKNOWN throws, which ends the whole currency collection with an exception.
            ObjectOfferType.UNKNOWN -> throw IllegalStateException(
                "Unsupported OfferType while observing currency changes"
            )
        }
        fragment.binding.tvApartmentDetailsPrice.title = priceTitle

        // RENT offers and a non-positive area skip this, so the subtitle keeps its earlier text;
        // for example, a price of 50,000,000 over 62.5 sq m gives 800,000.
        if (offerType != ObjectOfferType.RENT && area > 0.0) {
            val priceOfOneMetr = fragment.viewModel
                .formatPricePerSqm((price / area).roundToInt(), fragment.resources)
            fragment.binding.tvApartmentDetailsPrice.subtitle = priceOfOneMetr
        }
    }
}
