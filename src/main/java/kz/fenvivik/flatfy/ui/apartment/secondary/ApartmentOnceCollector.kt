package kz.fenvivik.flatfy.ui.apartment.secondary

import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the first apartment emission, sets up features and cancels the scope.
 *
 */
class ApartmentOnceCollector(
    private val scope: CoroutineScope,
    private val fragment: ApartmentSecondaryFragment
) : FlowCollector<SecondaryMarketApartment> {

    /**
     * Setup runs for the first value only. The cancel below stops later emissions and also cancels
     * every other job in scope.
     */
    override suspend fun emit(value: SecondaryMarketApartment) {
        // Set up features
        fragment.setupImages(value)
        fragment.setupApartmentAddressAndUnit(value)
        fragment.setupPrice(value)
        fragment.observeSecondaryApartmentDetails()

        // Collect only once
        scope.cancel()
    }
}
