/*
 * Holds the rent listing: a loader fed by getRentRealties with the rent filter, the place and the
 * apartment sort, the currency for prices, and a formatter that adds the rent period. Favourites
 * and opening details come from the ApartmentsPageViewModel base.
 */
package kz.fenvivik.flatfy.ui.main.listing.rent

import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggleState
import kz.fenvivik.flatfy.ui.main.listing.ApartmentsPageViewModel
import kz.fenvivik.flatfy.ui.main.listing.listingPages
import kz.fenvivik.flatfy.ui.main.listing.SortTypeHolder

/**
 * Apartments for rent matching the rent filter in the chosen place.
 */
class RentListingViewModel @Inject constructor(
    mainRouter: MainRouter,
    apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val sortTypeHolder: SortTypeHolder,
    favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    favoriteToggle: FavoriteToggle,
    favoritesAnalytics: FavoritesAnalytics,
    currencyHolder: CurrencyHolder,
) : ApartmentsPageViewModel(mainRouter, apartmentRepository, favoriteApartmentsUseCase, favoriteToggle, favoritesAnalytics) {

    /**
     * The sort flow is the same apartmentSortType that the sale apartments page uses, so changing
     * that order reloads both lists. The offer-type filter, the place and the retry trigger reload
     * this list too.
     */
    private val loader = listingPages(filterRepository, sortTypeHolder.apartmentSortType, sortTypeHolder) { geoFilter, limit, offset ->
        apartmentRepository.getRentRealties(filterRepository.getRentFilter(), geoFilter, limit, offset, sortTypeHolder.apartmentSortType.value)
    }

    val initRealties: Flow<List<Apartment>> = loader.items.filterNotNull()

    val currentCurrency: Flow<Currency> = currencyHolder.currentCurrency

    /**
     * The list again each time a further page has loaded.
     */
    val moreRealties: Flow<List<Apartment>> = loader.items.filterNotNull().drop(1)

    val favoriteToggleState: Flow<FavoriteToggleState> = favoriteToggle.state


    /**
     * Uses the loaded count as the offset: with 40 rows loaded, it asks for limit 20 at offset 40.
     * A page of fewer than 20 rows ends paging.
     */
    fun loadMoreRealties(onLoaded: () -> Unit = {}) = loader.loadMore(onLoaded)

    /**
     * Whether the listing is one the user published.
     */
    fun apartmentSelection(id: ApartmentId): Boolean =
        id.type == ApartmentType.SECONDARY_MARKET && id.id in apartmentRepository.userPublishedRealtiesIds.value

    /**
     * Same navigation as openApartmentDetails in the base.
     */
    fun openRealtyDetails(apartment: Apartment) = openApartmentDetails(apartment)

    /**
     * Unlike the sale formatter, this passes durationLabel on to formatPriceForMonth along with
     * the price.
     */
    fun priceFormatter(price: String, durationLabel: String): String = currency.formatPriceForMonth(price, durationLabel)
}
