/*
 * Collects apartment emissions into an ApartmentOnceCollector bound to the receiver scope, which
 * that collector cancels once it has handled the first emission.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects flow only once and then cancels the scope.
 *
 */
suspend fun CoroutineScope.collectApartmentOnce(
    flow: Flow<SecondaryMarketApartment>,
    fragment: ApartmentSecondaryFragment
) {
    flow.collect(
        ApartmentOnceCollector(
            scope = this@collectApartmentOnce,
            fragment = fragment
        )
    )
}
