/*
 * Holds the projects listing: a loader that listingPages reloads with the sale filter, place and
 * building sort, the currency for prices, and the actions a card can take. Each card asks, as its
 * own flow per building, whether it is a favourite and whether the user has a published listing
 * there. A heart tap toggles the favourite and reports success through FavoriteToggle, or opens
 * the favourites sign-in screen.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.currency.formatPricePerSqM
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.FilterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.listing.listingPages
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggleState
import kz.fenvivik.flatfy.ui.main.listing.SortTypeHolder

/**
 * The projects (buildings with new-build apartments) of the sale filter in the chosen place, in
 * the chosen order, page by page; loaded again when the filter, place or order changes.
 */
class BuildingsListingViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val buildingRepository: BuildingRepository,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val sortTypeHolder: SortTypeHolder,
    private val favoriteToggle: FavoriteToggle,
    private val favoriteBuildingsUseCase: FavoriteBuildingsUseCase,
    currencyHolder: CurrencyHolder,
) : BaseViewModel() {

    /**
     * Of the sort flows, only the building one reloads this list; the filter, the place and the
     * retry trigger reload it too. The sort value is read again on every page call.
     */
    private val loader = listingPages(filterRepository, sortTypeHolder.buildingSortType, sortTypeHolder) { geoFilter, limit, offset ->
        buildingRepository.getBuildings(filterRepository.getSaleFilter(), geoFilter, limit, offset, sortTypeHolder.buildingSortType.value)
    }

    /**
     * The null set during a reload is skipped, so collectors keep the previous rows until the
     * first new page arrives.
     */
    val initBuildings: Flow<List<Building>> = loader.items.filterNotNull()

    val currentCurrency: Flow<Currency> = currencyHolder.currentCurrency

    /**
     * The list again each time a further page has loaded.
     */
    val moreBuildings: Flow<List<Building>> = loader.items.filterNotNull().drop(1)

    val favoriteToggleState: Flow<FavoriteToggleState> = favoriteToggle.state


    /**
     * Appends the next page; onLoaded runs just before the longer list is published.
     */
    fun loadMoreBuildings(onLoaded: () -> Unit = {}) = loader.loadMore(onLoaded)

    /**
     * Whether the user has a published listing in the building.
     */
    fun buildingSelection(buildingId: Int): Flow<Boolean> =
        apartmentRepository.userRealties.map { realties -> realties.any { it.isPublished && it.buildingId == buildingId } }

    fun buildingFavoriteSelection(buildingId: Int): Flow<Boolean> = favoriteBuildingsUseCase.getFavoriteBuildingState(buildingId)

    /**
     * A heart needs a signed-in user: without one the sign-in prompt opens.
     */
    fun toggleFavoriteForBuilding(building: Building) {
        viewModelScope.launch(handler) {
            // A false result skips handleSuccessState and opens the favourites sign-in screen.
            // Exceptions thrown by the toggle go to handler instead.
            if (!favoriteBuildingsUseCase.toggleBuildingFavoriteState(building.id)) {
                mainRouter.runCommands(Forward(Screens.AuthFavorites))
                return@launch
            }
            favoriteToggle.handleSuccessState()
        }
    }

    /**
     * Builds the price-per-square-metre text from both arguments through formatPricePerSqM.
     */
    fun priceFormatter(pricePerSqm: String, sqm: String): String = currency.formatPricePerSqM(pricePerSqm, sqm)

    fun textWithOptionalId(text: String, id: Int): String = text

    fun handleBuildingClicked(building: Building) {
        // Opens the building's details screen by id on top of the current screen.
        mainRouter.runCommands(Forward(Screens.Building.details(building.id)))
    }
}
