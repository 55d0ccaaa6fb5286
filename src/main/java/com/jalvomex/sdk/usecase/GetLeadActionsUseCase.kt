/*
 * Builds the ordered list of lead actions for a LeadContext by combining flags on the context with
 * feature switches from AppFeaturesService. Actions appear in the order CALL, WHATSAPP, MESSAGE,
 * SHARE, each at most once.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails
import com.jalvomex.domain.model.lead.LeadAction
import com.jalvomex.domain.model.lead.LeadContext
import com.jalvomex.sdk.service.AppFeaturesService
import javax.inject.Inject

class GetLeadActionsUseCase @Inject constructor(
    private val appFeaturesService: AppFeaturesService,
) {

    fun getLeadActions(leadContext: LeadContext): List<LeadAction> {
        return buildList {
            // Call and WhatsApp both need at least one lead phone. With an empty phone list
            // neither is added, whatever their own flags say.
            if (leadContext.leadPhones.isNotEmpty()) {
                if (leadContext.isLeadPhoneCallAvailable) {
                    add(LeadAction.CALL)
                }

                if (appFeaturesService.isWhatsAppMessengerAvailable && leadContext.isLeadWhatsAppAvailable) {
                    add(LeadAction.WHATSAPP)
                }
            }

            if (leadContext.isLeadMessageAvailable) {
                add(LeadAction.MESSAGE)
            }

            // Secondary-market apartment details also need the realty-sharing feature to be on
            // before SHARE is added. Every other context adds SHARE based on its own flag alone.
            if (leadContext !is SecondaryMarketApartmentDetails) {
                if (leadContext.isShareAvailable) {
                    add(LeadAction.SHARE)
                }
            } else {
                if (appFeaturesService.isRealtySharingAvailable && leadContext.isShareAvailable) {
                    add(LeadAction.SHARE)
                }
            }
        }
    }
}
