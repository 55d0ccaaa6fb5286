package kz.fenvivik.flatfy.ui.apartment.primary

import com.jalvomex.domain.model.apartment.details.PrimaryMarketApartmentDetails
import com.jalvomex.domain.model.lead.LeadAction
import kotlinx.coroutines.flow.Flow

/**
 * Creates lead action buttons and assigns their click behavior based on the action type
 */
internal suspend inline fun ApartmentPrimaryFragment.collectLeadActions(
    flow: Flow<List<LeadAction>>,
    details: PrimaryMarketApartmentDetails,
) = flow.collect(LeadActionsCollector(this, details))
