/*
 * Serves the rent page of a building's pull-up. The building id comes from the saved state, and
 * one loader asks the apartment repository for that building's rent listings page by page, under
 * the current rent filter. It gives a first-load flow and a flow of further pages. Row helpers
 * tell whether a listing is the user's own, format its price per term, and open its details
 * through the shared pull-up base class.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent

import androidx.lifecycle.SavedStateHandle
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.currency.formatPriceForMonth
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
 * The building pull-up's page of rent listings matching the rent filter.
 */
class MapBuildingRentViewModel @Inject constructor(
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
     * Throws at construction when the argument is missing, so the id is never null afterwards.
     */
    private val buildingId: Int = savedStateHandle.get<Int>(Screens.ARG_BUILDING_ID) ?: error("Building id cannot be null")

    /**
     * Unlike the resale page, the rent filter goes to the repository as it is, with no check that
     * yields an empty page; it is read again for each page requested.
     */
    private val loader = PullUpPageLoader { limit, offset ->
        apartmentRepository.getBuildingRentRealties(buildingId, filterRepository.getRentFilter(), limit, offset)
    }

    val realtiesRentInit: Flow<LoadingDataState<List<Apartment>>> = loader.init

    val realtiesRentMore: Flow<List<Apartment>> = loader.more

    fun getIsUserRealtyState(apartmentId: ApartmentId): Boolean = userRealtiesUseCase.isRealtyUserPublished(apartmentId)

    fun priceFormatterRent(price: String, termPeriod: String): String = currency.formatPriceForMonth(price, termPeriod)

    fun openRentDetails(apartment: Apartment) = openDetails(apartment)
}
