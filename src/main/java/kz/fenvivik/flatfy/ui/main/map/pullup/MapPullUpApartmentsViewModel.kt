/*
 * Shared base for the building pull-up's apartment pages. It provides the favourite state per
 * apartment, a heart toggle with map analytics and router commands, and opening an apartment's
 * details. Subclasses supply the router and decide when openDetails runs.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle

/**
 * What the apartment pages of the building pull-up do with a row: its heart, and opening it.
 * A heart needs a signed-in user: without one the favourites sign-in prompt opens.
 */
abstract class MapPullUpApartmentsViewModel(
    protected val mainRouter: MainRouter,
    private val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    private val favoriteToggle: FavoriteToggle,
    private val favoritesAnalytics: FavoritesAnalytics,
    private val mapAnalytics: MapAnalytics,
) : BaseViewModel() {

    /**
     * Returns a flow per apartment id, so each row follows its own favourite state.
     */
    fun getFavoriteState(apartmentId: ApartmentId): Flow<Boolean> = favoriteApartmentsUseCase.getFavoriteApartmentState(apartmentId)

    fun toggleFavoriteForApartment(apartment: Apartment) {
        viewModelScope.launch(handler) {
            try {
                // The use case calls one of two callbacks. actionOnToggleFavorite sends the map
                // add event and runs the router commands built from its actions; the fallback only
                // sends the remove event.
                favoriteApartmentsUseCase.toggleApartmentFavoriteState(
                    apartmentId = apartment.id,
                    actionOnToggleFavorite = { actions ->
                        favoritesAnalytics.sendAddFlatViaMapEvent(apartment.type.toAnalytics())
                        mainRouter.runCommands(*actions.toRouterCommands())
                    },
                    actionOnToggleFavoriteFallback = { favoritesAnalytics.sendFlatRemoveEvent(apartment.type.toAnalytics()) },
                )
                // Reached only when the toggle did not throw.
                favoriteToggle.handleSuccessState()
            } catch (e: UnauthorizedAddApartmentToFavoritesException) {
                // Only this exception opens the sign-in screen; any other goes on to handler.
                mainRouter.runCommands(Forward(Screens.AuthFavorites))
            }
        }
    }

    protected fun openDetails(apartment: Apartment) {
        // The apartment itself travels with its id, and the analytics event is sent after the
        // navigation.
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))
        mapAnalytics.sendOpenFlatDetailsEvent(apartment.type.toAnalytics())
    }
}
