package kz.fenvivik.flatfy.ui.main.listing

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.sdk.repository.ApartmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * What a listing page of apartments does with its rows: hearts, the user's own listings, opening
 * an apartment. A heart needs a signed-in user: without one the sign-in screen opens.
 */
abstract class ApartmentsPageViewModel(
    protected val mainRouter: MainRouter,
    protected val apartmentRepository: ApartmentRepository,
) : BaseViewModel() {

    fun apartmentFavoriteSelection(id: ApartmentId): Flow<Boolean> =
        apartmentRepository.favoriteApartmentsIds.map { id in it }

    fun apartmentUserRealtySelection(id: ApartmentId): Flow<Boolean> =
        apartmentRepository.userPublishedRealtiesIds.map { id.type == ApartmentType.SECONDARY_MARKET && id.id in it }

    fun textWithOptionalId(text: String, id: ApartmentId): String = text

    fun openApartmentDetails(apartment: Apartment) {
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))
    }

    fun toggleFavoriteForApartment(apartment: Apartment) {
        viewModelScope.launch(handler) {
            try {
                if (apartment.id in apartmentRepository.favoriteApartmentsIds.value) {
                    apartmentRepository.removeApartmentFromFavorites(apartment.id)
                } else {
                    apartmentRepository.addApartmentToFavorites(apartment.id)
                }
            } catch (e: UnauthorizedAddApartmentToFavoritesException) {
                mainRouter.runCommands(Forward(Screens.auth))
            }
        }
    }
}
