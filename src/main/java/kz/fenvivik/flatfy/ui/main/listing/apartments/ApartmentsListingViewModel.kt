package kz.fenvivik.flatfy.ui.main.listing.apartments

import androidx.lifecycle.viewModelScope
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.ApartmentsPageViewModel
import kz.fenvivik.flatfy.ui.main.listing.ListingPageLoader
import kz.fenvivik.flatfy.ui.main.listing.SortTypeHolder

/**
 * Apartments for sale (new-build layouts and resale) matching the sale filter in the chosen place.
 */
class ApartmentsListingViewModel @Inject constructor(
    mainRouter: MainRouter,
    apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val sortTypeHolder: SortTypeHolder,
    favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    favoriteToggle: FavoriteToggle,
    favoritesAnalytics: FavoritesAnalytics,
) : ApartmentsPageViewModel(mainRouter, apartmentRepository, favoriteApartmentsUseCase, favoriteToggle, favoritesAnalytics) {

    private val loader = ListingPageLoader(viewModelScope) { limit, offset ->
        apartmentRepository.getApartments(
            filter = filterRepository.getSaleFilter(),
            geoFilter = filterRepository.geoFilter.value ?: return@ListingPageLoader emptyList(),
            limit = limit,
            offset = offset,
            sortType = sortTypeHolder.apartmentSortType.value,
        )
    }

    val apartments: Flow<List<Apartment>> = loader.items.filterNotNull()

    init {
        combine(
            filterRepository.currentObjectOfferTypeFilterFlow,
            filterRepository.geoFilter.filterNotNull(),
            sortTypeHolder.apartmentSortType,
            sortTypeHolder.retryTrigger,
        ) { _, _, _, _ -> }
            .onEach { loader.reload() }
            .launchIn(viewModelScope)
    }

    fun loadMoreApartments() = loader.loadMore()

    fun priceFormatter(price: String, durationLabel: String): String = currency.formatPrice(price)
}
