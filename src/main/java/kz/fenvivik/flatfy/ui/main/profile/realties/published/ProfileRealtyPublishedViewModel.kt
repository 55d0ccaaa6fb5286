/*
 * Supplies the published listings and the current currency, and runs the row actions. Opening goes
 * through MainRouter, unpublishing through ApartmentRepository in viewModelScope, and sharing
 * starts a chooser from the given fragment.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.published

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.repository.ApartmentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The user's published listings: opening, unpublishing (back to the drafts) and sharing one.
 */
class ProfileRealtyPublishedViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    currencyHolder: CurrencyHolder,
) : BaseViewModel() {

    /**
     * Only published listings, in the repository's order.
     */
    val userRealtiesPublished: Flow<List<RealtyForm>> = apartmentRepository.userRealties.map { realties -> realties.filter { it.isPublished } }

    val currentCurrency: Flow<Currency> = currencyHolder.currentCurrency

    fun openRealty(realtyForm: RealtyForm) {
        // A user's listing opens as a secondary market apartment, with its realtyId as the id.
        mainRouter.runCommands(Forward(Screens.Apartment.details(ApartmentId(realtyForm.realtyId, ApartmentType.SECONDARY_MARKET))))
    }

    fun unpublishRealty(realtyId: Int) {
        // Failures go to the base class's handler.
        viewModelScope.launch(handler) { apartmentRepository.unpublishRealty(realtyId, syncRealties = true) }
    }

    /**
     * Shares the listing's address and building as text.
     */
    fun shareRealty(fragment: Fragment, realtyId: Int) {
        // Uses the list as it stands now; an unknown id shares nothing.
        val realty = apartmentRepository.userRealties.value.firstOrNull { it.realtyId == realtyId } ?: return
        // distinct drops a repeat: building "A" and address "A" give "A", and with both null the
        // text is empty.
        val text = listOfNotNull(realty.buildingName, realty.address).distinct().joinToString(", ")
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null title leaves the chooser's heading to the system.
        fragment.startActivity(Intent.createChooser(intent, null))
    }
}
