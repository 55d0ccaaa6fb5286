/*
 * Serves one page of a building's layouts. The layouts and the group id come from the page's saved
 * state. Each layout's heart follows the repository's favourite ids, and a layout tap opens its
 * apartment. A heart tap toggles the favourite through the use case, opening sign-in when the use
 * case rejects an unsigned user.
 */
package kz.fenvivik.flatfy.ui.building.apartments.page

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.layout.Layout
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * One group of a building's layouts, given with the page; a layout opens its apartment, its heart
 * keeps it among the favourites (signing in first when needed).
 */
class BuildingApartmentsPageViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * A page without layouts shows an empty list rather than failing; the group id below is
     * required instead.
     */
    val layouts: List<Layout> = savedStateHandle.get<List<Layout>>(LAYOUTS_KEY).orEmpty()

    val layoutGroupId: Int = savedStateHandle.get<Int>(LAYOUT_GROUP_ID_KEY)
        ?: throw IllegalArgumentException("Layout group id is missing")

    /**
     * Emits anew on each change to the favourite ids, so a heart follows toggles made anywhere;
     * the answer is true only while this apartment id is among them.
     */
    fun favoriteForLayout(apartmentId: ApartmentId): Flow<Boolean> =
        apartmentRepository.favoriteApartmentsIds.map { apartmentId in it }

    fun openApartmentDetails(layout: Layout) =
        mainRouter.runCommands(Forward(Screens.Apartment.details(layout.apartmentId)))

    fun toggleFavoriteForLayout(layout: Layout) {
        viewModelScope.launch(handler) {
            try {
                // Whatever the use case hands its first callback is turned into router commands
                // and run; the second callback does nothing.
                favoriteApartmentsUseCase.toggleApartmentFavoriteState(layout.apartmentId, { mainRouter.runCommands(*it.toRouterCommands()) }, {})
            } catch (e: UnauthorizedAddApartmentToFavoritesException) {
                // Other errors reach the launch's handler; the job is cancelled with
                // viewModelScope when the page's view model is cleared.
                mainRouter.runCommands(Forward(Screens.auth))
            }
        }
    }

    companion object {
        /**
         * These names must match the argument keys the page is created with, or the layouts come
         * out empty and the id read throws.
         */
        const val LAYOUTS_KEY = "apartments_group"
        const val LAYOUT_GROUP_ID_KEY = "apartments_group_id"
    }
}
