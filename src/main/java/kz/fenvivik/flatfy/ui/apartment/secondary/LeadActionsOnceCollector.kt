/*
 * Turns the first lead action list into lead buttons, pairing each action with a click handler
 * that calls the fragment's view model, then cancels the receiver scope.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails
import com.jalvomex.domain.model.lead.LeadAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.extensions.addLeadButtons

/**
 * Collects lead actions once and then cancels the scope.
 *
 */
class LeadActionsOnceCollector(
    private val scope: CoroutineScope,
    private val fragment: ApartmentSecondaryFragment,
    private val details: SecondaryMarketApartmentDetails
) : FlowCollector<List<LeadAction>> {

    override suspend fun emit(leadActions: List<LeadAction>) {
        // associateWith keys a map by action, so a repeated action yields a single entry; the
        // lambdas are only built here, not run.
        val leadButtonsActions = leadActions.associateWith { leadAction ->
            {
                // Actions other than CALL and SHARE get a handler that does nothing.
                when (leadAction) {
                    LeadAction.CALL -> fragment.viewModel.openPhonesScreen(details)
                    LeadAction.SHARE -> fragment.viewModel.shareApartment(fragment)
                    else -> {}
                }
            }
        }

        fragment.binding.containerApartmentDetailsLeadButtons.addLeadButtons(leadButtonsActions)

        // Collect only once
        scope.cancel()
    }
}
