/*
 * Gives apartment listing pages their row behaviour: per-row flows for heart and own-listing
 * state, opening details, and toggling a favourite. The toggle goes through
 * FavoriteApartmentsUseCase, which reports adding and removing through two callbacks. A normal
 * return tells every screen through FavoriteToggle; the unauthorized exception opens the
 * favourites sign-in prompt.
 */
package kz.fenvivik.flatfy.ui.main.listing

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle

/**
 * What a listing page of apartments does with its rows: hearts, the user's own listings, opening
 * an apartment. A heart needs a signed-in user: without one the sign-in prompt opens.
 */
abstract class ApartmentsPageViewModel(
    protected val mainRouter: MainRouter,
    protected val apartmentRepository: ApartmentRepository,
    private val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    private val favoriteToggle: FavoriteToggle,
    private val favoritesAnalytics: FavoritesAnalytics,
) : BaseViewModel() {

    fun apartmentFavoriteSelection(id: ApartmentId): Flow<Boolean> =
        favoriteApartmentsUseCase.getFavoriteApartmentState(id)

    /**
     * True only for secondary-market apartments whose id is in the published set; id 42 of another
     * type stays false even when 42 is in the set.
     */
    fun apartmentUserRealtySelection(id: ApartmentId): Flow<Boolean> =
        apartmentRepository.userPublishedRealtiesIds.map { id.type == ApartmentType.SECONDARY_MARKET && id.id in it }

    fun textWithOptionalId(text: String, id: ApartmentId): String = text

    fun openApartmentDetails(apartment: Apartment) {
        // Both the id and the apartment itself go to the details screen.
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))
    }

    fun toggleFavoriteForApartment(apartment: Apartment) {
        // Exceptions other than the unauthorized one reach handler.
        viewModelScope.launch(handler) {
            try {
                // The first callback runs on adding: its actions become router commands, then the
                // add event is sent. The second runs on removal and sends the remove event.
                favoriteApartmentsUseCase.toggleApartmentFavoriteState(
                    apartment.id,
                    { actions ->
                        mainRouter.runCommands(*actions.toRouterCommands())
                        // Sent after the commands run, with the apartment type mapped to its
                        // analytics form.
                        favoritesAnalytics.sendAddFlatViaListEvent(apartment.id.type.toAnalytics())
                    },
                    { favoritesAnalytics.sendFlatRemoveEvent(apartment.id.type.toAnalytics()) },
                )
                // Reached only when the toggle returns normally, so a failed toggle broadcasts
                // nothing.
                favoriteToggle.handleSuccessState()
            } catch (e: UnauthorizedAddApartmentToFavoritesException) {
                // Caught before handler sees it: the favourites sign-in prompt opens on top and no
                // error is reported.
                mainRouter.runCommands(Forward(Screens.AuthFavorites))
            }
        }
    }
}
