/*
 * The new-build layouts page of a building pull-up: it loads the building's apartments ten at a
 * time through PullUpPageLoader, using the sale filter narrowed to the primary market. Favourites,
 * details and analytics come from MapPullUpApartmentsViewModel. primaryApartmentsInit must be
 * collected first, because primaryApartmentsMore emits nothing until a first page has loaded.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary

import androidx.lifecycle.SavedStateHandle
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.filter.primaryMarketApartmentsFilter
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullUpApartmentsViewModel
import kz.fenvivik.flatfy.ui.main.map.pullup.PullUpPageLoader

/**
 * The building pull-up's page of new-build layouts matching the sale filter.
 */
class MapBuildingPrimaryViewModel @Inject constructor(
    mainRouter: MainRouter,
    apartmentRepository: ApartmentRepository,
    filterRepository: FilterRepository,
    favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    favoriteToggle: FavoriteToggle,
    favoritesAnalytics: FavoritesAnalytics,
    mapAnalytics: MapAnalytics,
    savedStateHandle: SavedStateHandle,
) : MapPullUpApartmentsViewModel(mainRouter, favoriteApartmentsUseCase, favoriteToggle, favoritesAnalytics, mapAnalytics) {

    private val buildingId: Int = savedStateHandle.get<Int>(Screens.ARG_BUILDING_ID) ?: error("Building id cannot be null")

    /**
     * The filter is read for every page, so later pages follow a changed filter. With no primary
     * filter a page comes back empty, which ends the list; as a first page it makes init emit
     * EMPTY.
     */
    private val loader = PullUpPageLoader { limit, offset ->
        val filter = filterRepository.getSaleFilter().primaryMarketApartmentsFilter() ?: return@PullUpPageLoader emptyList()
        apartmentRepository.getBuildingApartments(buildingId, filter, limit, offset)
    }

    /**
     * Each collection reloads from offset 0 and replaces whatever was loaded before.
     */
    val primaryApartmentsInit: Flow<LoadingDataState<List<Apartment>>> = loader.init

    /**
     * Each collection appends one page and emits the whole list, or emits nothing once the list is
     * complete or a load fails.
     */
    val primaryApartmentsMore: Flow<List<Apartment>> = loader.more

    fun isFavoriteFlow(apartmentId: ApartmentId): Flow<Boolean> = getFavoriteState(apartmentId)

    /**
     * Only price is formatted, in the current currency; termPeriod does not affect the result.
     */
    fun priceFormatterPrimary(price: String, termPeriod: String): String = currency.formatPrice(price)

    fun openApartmentDetails(apartment: Apartment) = openDetails(apartment)
}
