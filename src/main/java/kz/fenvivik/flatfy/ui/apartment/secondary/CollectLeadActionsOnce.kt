/*
 * Collects lead action lists into a LeadActionsOnceCollector, which builds the lead buttons from
 * the first list and then cancels the receiver scope, ending any other coroutines in it too.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails
import com.jalvomex.domain.model.lead.LeadAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects lead actions once and then cancels the scope.
 *
 */
suspend fun CoroutineScope.collectLeadActionsOnce(
    flow: Flow<List<LeadAction>>,
    fragment: ApartmentSecondaryFragment,
    details: SecondaryMarketApartmentDetails
) {
    flow.collect(
        LeadActionsOnceCollector(
            scope = this@collectLeadActionsOnce,
            fragment = fragment,
            details = details
        )
    )
}
