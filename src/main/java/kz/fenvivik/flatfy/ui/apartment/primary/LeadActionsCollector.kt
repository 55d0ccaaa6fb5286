package kz.fenvivik.flatfy.ui.apartment.primary

import com.jalvomex.domain.model.apartment.details.PrimaryMarketApartmentDetails
import com.jalvomex.domain.model.lead.LeadAction
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.extensions.addLeadButtons

/**
 * Collects the list of available lead actions and creates
 * the corresponding lead buttons with their click behavior.
 *
 * Each action determines what will happen when the user presses the button.
 * For example, it might open a contact form or redirect the user to WhatsApp.
 *
 * @param details Detailed information about the apartment, used by the call,
 * message and WhatsApp actions.
 */
internal class LeadActionsCollector(
    private val fragment: ApartmentPrimaryFragment,
    private val details: PrimaryMarketApartmentDetails,
) : FlowCollector<List<LeadAction>> {
    override suspend fun emit(value: List<LeadAction>) {
        // Map keys keep the list order, and a repeated action keeps one entry. Each lambda runs
        // only when its button is pressed, not during emit.
        val leadsWithLambdas = value.associateWith { leadAction ->
            {
                // Actions not listed here still get a button, but pressing it does nothing.
                when (leadAction) {
                    LeadAction.CALL -> fragment.viewModel.openPhonesScreen(details)
                    LeadAction.MESSAGE -> fragment.viewModel.openContactForm(details)
                    // The activity is looked up at click time, so a click after detach throws.
                    LeadAction.WHATSAPP -> fragment.viewModel.openWhatsApp(fragment.requireActivity(), details)
                    LeadAction.SHARE -> fragment.viewModel.shareApartment(fragment)
                    else -> {}
                }
            }
        }

        fragment.binding.containerApartmentDetailsLeadButtons.addLeadButtons(
            leadsWithLambdas,
        )
    }
}
