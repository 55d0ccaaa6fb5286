/*
 * Filters the user's listings down to the drafts and runs the draft actions. Publishing and
 * deleting go to ApartmentRepository in viewModelScope; editing opens the listing form through
 * MainRouter.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.drafts

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.repository.ApartmentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The user's drafts: publishing a complete one, editing one in the listing form, deleting one.
 */
class ProfileRealtyDraftsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
) : BaseViewModel() {

    /**
     * Every listing that is not published counts as a draft.
     */
    val userRealtiesDrafts: Flow<List<RealtyForm>> = apartmentRepository.userRealties.map { realties -> realties.filterNot { it.isPublished } }

    fun publishRealty(realtyId: Int) {
        // Failures go to the base class's handler rather than to the caller; syncRealties = true
        // is passed along with the request.
        viewModelScope.launch(handler) { apartmentRepository.publishRealty(realtyId, syncRealties = true) }
    }

    fun editRealty(realtyId: Int) {
        // Opens the same form as for a new listing, this time given the draft's id.
        mainRouter.runCommands(Forward(Screens.Realty.form(Analytics.SourceTag.USER_CABINET, realtyId)))
    }

    fun deleteRealty(realtyId: Int) {
        viewModelScope.launch(handler) { apartmentRepository.deleteRealty(realtyId, syncRealties = true) }
    }
}
