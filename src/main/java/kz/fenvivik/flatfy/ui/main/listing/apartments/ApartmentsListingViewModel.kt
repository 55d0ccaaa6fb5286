/*
 * Holds the pages of apartments for sale, together with the currency their prices are shown in,
 * for ApartmentsFragment. Paging comes from listingPages; favourites and row clicks come from the
 * ApartmentsPageViewModel base.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.ApartmentsPageViewModel
import kz.fenvivik.flatfy.ui.main.listing.listingPages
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
    currencyHolder: CurrencyHolder,
) : ApartmentsPageViewModel(mainRouter, apartmentRepository, favoriteApartmentsUseCase, favoriteToggle, favoritesAnalytics) {

    /**
     * The list reloads from offset 0 when the offer-type filter, the place, the apartment sort or
     * the retry trigger changes. Each page call reads the sale filter and the sort value again, so
     * a next page uses their values at that moment. With no place chosen the page is empty; being
     * shorter than the page size, it ends the list.
     */
    private val loader = listingPages(filterRepository, sortTypeHolder.apartmentSortType, sortTypeHolder) { geoFilter, limit, offset ->
        apartmentRepository.getApartments(filterRepository.getSaleFilter(), geoFilter, limit, offset, sortTypeHolder.apartmentSortType.value)
    }

    /**
     * filterNotNull skips the null that a reload sets, so the screen keeps the old rows until the
     * new first page arrives.
     */
    val apartments: Flow<List<Apartment>> = loader.items.filterNotNull()

    val currentCurrency: Flow<Currency> = currencyHolder.currentCurrency

    fun loadMoreApartments(onLoaded: () -> Unit = {}) = loader.loadMore(onLoaded)

    fun priceFormatter(price: String, durationLabel: String): String = currency.formatPrice(price)
}
