package kz.fenvivik.flatfy.ui.main.listing.rent

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggleState
import kz.fenvivik.flatfy.ui.main.listing.ApartmentsPageViewModel
import kz.fenvivik.flatfy.ui.main.listing.ListingPageLoader
import kz.fenvivik.flatfy.ui.main.listing.SortTypeHolder

/**
 * Apartments for rent matching the rent filter in the chosen place.
 */
class RentListingViewModel @Inject constructor(
    mainRouter: MainRouter,
    apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val sortTypeHolder: SortTypeHolder,
    favoriteToggle: FavoriteToggle,
) : ApartmentsPageViewModel(mainRouter, apartmentRepository) {

    private val loader = ListingPageLoader(viewModelScope) { limit, offset ->
        apartmentRepository.getRentRealties(
            filter = filterRepository.getRentFilter(),
            geoFilter = filterRepository.geoFilter.value ?: return@ListingPageLoader emptyList(),
            limit = limit,
            offset = offset,
            sortType = sortTypeHolder.apartmentSortType.value,
        )
    }

    val initRealties: Flow<List<Apartment>> = loader.items.filterNotNull()

    /**
     * The list again each time a further page has loaded.
     */
    val moreRealties: Flow<List<Apartment>> = loader.items.filterNotNull().drop(1)

    val favoriteToggleState: Flow<FavoriteToggleState> = favoriteToggle.state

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

    fun loadMoreRealties() = loader.loadMore()

    /**
     * Whether the listing is one the user published.
     */
    fun apartmentSelection(id: ApartmentId): Boolean =
        id.type == ApartmentType.SECONDARY_MARKET && id.id in apartmentRepository.userPublishedRealtiesIds.value

    fun openRealtyDetails(apartment: Apartment) = openApartmentDetails(apartment)

    fun priceFormatter(price: String, durationLabel: String): String = currency.formatPriceForMonth(price, durationLabel)
}
