/*
 * Collects every currency emission into a CurrencyChangeCollector built from a fixed price, offer
 * type and area, so the shown price is recomputed each time the selected currency changes.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PriceWithCurrency
import com.jalvomex.domain.model.currency.Currency
import kotlinx.coroutines.flow.Flow

/**
 * Continuously collects currency changes.
 *
 */
suspend fun collectCurrencyChanges(
    flow: Flow<Currency?>,
    fragment: ApartmentSecondaryFragment,
    priceWithCurrency: PriceWithCurrency,
    offerType: ObjectOfferType,
    area: Double
) {
    flow.collect(
        CurrencyChangeCollector(
            fragment = fragment,
            priceWithCurrency = priceWithCurrency,
            offerType = offerType,
            area = area
        )
    )
}
