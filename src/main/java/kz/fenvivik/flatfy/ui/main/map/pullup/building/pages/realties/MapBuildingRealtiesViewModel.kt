/*
 * Serves the resale page of a building's pull-up. It reads the building id from the saved state
 * and asks the apartment repository for that building's listings page by page, under the current
 * sale filter. One loader exposes the first load and the later pages as two flows. Row helpers
 * tell whether a listing is the user's own, format its price, and open its details through the
 * shared pull-up base class.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties

import androidx.lifecycle.SavedStateHandle
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.filter.realtiesFilter
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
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
 * The building pull-up's page of resale listings matching the sale filter.
 */
class MapBuildingRealtiesViewModel @Inject constructor(
    mainRouter: MainRouter,
    apartmentRepository: ApartmentRepository,
    filterRepository: FilterRepository,
    favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    favoriteToggle: FavoriteToggle,
    favoritesAnalytics: FavoritesAnalytics,
    mapAnalytics: MapAnalytics,
    savedStateHandle: SavedStateHandle,
) : MapPullUpApartmentsViewModel(mainRouter, favoriteApartmentsUseCase, favoriteToggle, favoritesAnalytics, mapAnalytics) {

    /**
     * A missing id throws at construction, so the screen must always be opened with this argument.
     */
    private val buildingId: Int = savedStateHandle.get<Int>(Screens.ARG_BUILDING_ID) ?: error("Building id cannot be null")

    /**
     * The filter is read again for each page, so a change to the sale filter between pages applies
     * only to the pages loaded after it.
     */
    private val loader = PullUpPageLoader { limit, offset ->
        val filter = filterRepository.getSaleFilter().realtiesFilter() ?: return@PullUpPageLoader emptyList()
        // Reached only when the sale filter yields a resale filter; otherwise every page comes
        // back as an empty list and the repository is never asked.
        apartmentRepository.getBuildingApartments(buildingId, filter, limit, offset)
    }

    val realtiesSaleInit: Flow<LoadingDataState<List<Apartment>>> = loader.init

    val realtiesSaleMore: Flow<List<Apartment>> = loader.more

    fun getIsUserRealtyState(apartmentId: ApartmentId): Boolean = userRealtiesUseCase.isRealtyUserPublished(apartmentId)

    fun priceFormatterSale(price: String, termPeriod: String): String = currency.formatPrice(price)

    fun openRealtyDetails(apartment: Apartment) = openDetails(apartment)
}
