package kz.fenvivik.flatfy.ui.apartment.secondary

import com.jalvomex.sdk.modules.apartment.usecase.SecondaryMarketApartmentDetailsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects flow only once, applies details, wires observers and cancels the scope.
 *
 */
suspend fun CoroutineScope.collectSecondaryDetailsOnce(
    flow: Flow<SecondaryMarketApartmentDetailsData>,
    fragment: ApartmentSecondaryFragment
) {
    // Only the first details value is applied. The receiver scope, with anything else in it, is
    // cancelled afterwards.
    flow.collect(
        SecondaryDetailsOnceCollector(
            scope = this@collectSecondaryDetailsOnce,
            fragment = fragment
        )
    )
}
