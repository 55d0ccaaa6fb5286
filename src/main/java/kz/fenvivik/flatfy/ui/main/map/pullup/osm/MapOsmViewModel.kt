/*
 * Holds the state of a map pull-up that lists sale and rent realties for one map house id, which
 * it reads, with an optional address, from saved state. Each list's first page comes from a cold
 * flow that records how many raw items it got, and the load-more methods use those offsets to
 * fetch more and re-emit the whole list so far through replaying shared flows. The header address
 * comes from saved state or, failing that, from the first sale page. setupPagerAndTabs builds tabs
 * and pager pages in the same order, and favorites and navigation go through the routers.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase
import com.jalvomex.sdk.modules.listing.ListingTab
import com.jalvomex.sdk.modules.listing.ListingTabContext
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.dp24
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.common.extensions.toSecondaryMarketApartment
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter
import kz.fenvivik.flatfy.ui.main.map.pullup.osm.pages.MapOsmPageRentFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.osm.pages.MapOsmPageSaleFragment

/**
 * Besides the injected services, it reads its arguments from SavedStateHandle under the keys in
 * the companion object.
 */
class MapOsmViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val mapPullUpRouter: MapPullUpRouter,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    private val getListingTabsUseCase: GetListingTabsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val preferences: JalvomexPreferences,
    internal val favoriteToggle: FavoriteToggle,
    internal val favoritesAnalytics: FavoritesAnalytics,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * A missing id makes construction throw IllegalStateException, so the screen must always pass
     * OSM_ID_KEY.
     */
    private val _osmId: Long =
        savedStateHandle.get<Long>(OSM_ID_KEY) ?: error("OsmId cannot be null")

    /**
     * The offsets count raw items returned by the server, before filtering, so the next request
     * starts after everything already fetched: a first page of 10 with 3 dropped still sets the
     * offset to 10.
     */
    private var offsetRent = 0
    private var offsetSale = 0
    /**
     * Set before the sale load-more request starts and cleared once it ends, so repeated scroll
     * triggers start only one request at a time.
     */
    private var isLoadingMoreSale = false

    private val listingTabsContext: ListingTabContext.MapOsmPullup by lazy {
        ListingTabContext.MapOsmPullup(_osmId)
    }

    /**
     * A blank value here makes realtiesSaleInit take the address from the first sale page.
     */
    private val _osmAddress: String = savedStateHandle.get<String>(OSM_ADDRESS_KEY) ?: ""

    /**
     * Read once at construction, so changing the preference later does not affect the label of
     * this instance.
     */
    private val isIdVisibleEnabled = preferences.isIdVisible()

    /**
     * Logs failures from toggleFavoriteForApartment so the exception stops inside that coroutine
     * and is not rethrown.
     */
    private val addToFavoritesHandler = CoroutineExceptionHandler { _, throwable ->
        logError("Failed to toggle favorite state in osm pullup.\n$throwable")
    }

    /**
     * Cold flow: every new collector triggers a fresh call to the tabs use case.
     */
    val tabsWithCount: Flow<List<ListingTab>> = flow {
        emit(getListingTabsUseCase.getListingTabsWithCounts(listingTabsContext))
    }

    /**
     * A snapshot taken on first access of the user's realties in this house, matched by houseId;
     * later changes to userRealties are not seen.
     */
    private val _userRealties by lazy {
        apartmentRepository.userRealties.value.filter { it.houseId == _osmId }
    }

    /**
     * With replay 1, a collector that subscribes late still gets the latest address, and tryEmit
     * in init succeeds without suspending because there are no subscribers yet.
     */
    private val _osmAddressFlow = MutableSharedFlow<String>(
        replay = 1,
    )

    /**
     * Must stay below the declarations of _osmAddress and isIdVisibleEnabled: initializers run in
     * order, and earlier they would still hold default values.
     */
    init {
        if (_osmAddress.isNotBlank()) {
            _osmAddressFlow.tryEmit(osmTextWithOptionalId(_osmAddress))
        }
    }

    val osmAddress = _osmAddressFlow.asSharedFlow()

    /**
     * Accumulated lists, so load-more can emit the full list instead of just the new page.
     */
    private var _loadedRealtiesSale: MutableList<Apartment> = mutableListOf()
    private var _loadedRealtiesRent: MutableList<SecondaryMarketApartment> = mutableListOf()

    /**
     * Runs on each collection; every run fetches the first page of 10 and adds its size to
     * offsetSale.
     */
    val realtiesSaleInit: Flow<LoadingDataState<List<Apartment>>> = flow {
        val result = runCatching {
            apartmentRepository.getOSMHouseApartments(
                _osmId,
                filterRepository.getSaleFilter(),
                10,
                0,
            )
        }

        // On failure offsetSale stays 0, so loadMoreRealtiesForSale returns at once until a first
        // page succeeds.
        result.exceptionOrNull()?.let { error ->
            logError("Failed to load sale for osm")
            emit(LoadingDataState.FAILURE(error))
            return@flow
        }

        val list = result.getOrThrow()

        offsetSale += list.size

        // Each non-blank address is emitted in turn, so the last one in the page is what the
        // replay cache holds.
        if (_osmAddress.isBlank()) {
            var addressFound = false
            list.forEach { apartment ->
                val address = when (apartment) {
                    is PrimaryMarketApartment -> apartment.building.address
                    is SecondaryMarketApartment -> apartment.address ?: apartment.building?.address
                }.orEmpty()

                if (address.isNotBlank()) {
                    _osmAddressFlow.emit(osmTextWithOptionalId(address))
                    addressFound = true
                }
            }

            // An empty address is emitted once the lookup is finished without finding one
            if (!addressFound) _osmAddressFlow.emit("")
        }

        // Drops primary-market items and anything that is already one of the user's own realties,
        // matched by realtyId against apartment.id.id.
        val filteredApartments = list.filter { apartment ->
            (apartment is PrimaryMarketApartment).not() && _userRealties.none { it.realtyId == apartment.id.id }
        }

        // A draft that has no price yet can't show as a listing, so it is left out.
        val userRealtiesWithFilteredApartments =
            _userRealties.filter { it.price != null && it.currency != null }.map { it.toSecondaryMarketApartment() } + filteredApartments

        // The user's priced realties come first, then the server items: 2 such realties plus a
        // page of 10 with one primary and one own item give 2 + 8 = 10 entries.
        _loadedRealtiesSale.addAll(userRealtiesWithFilteredApartments)

        if (userRealtiesWithFilteredApartments.isNotEmpty()) {
            emit(LoadingDataState.SUCCESS(userRealtiesWithFilteredApartments))
        } else {
            emit(LoadingDataState.EMPTY())
        }
    }

    /**
     * Replaying the last full list lets a sale page that starts collecting later still show
     * everything loaded so far.
     */
    private val _realtiesSaleMore = MutableSharedFlow<List<Apartment>>(
        replay = 1,
    )
    val realtiesSaleMore = _realtiesSaleMore.asSharedFlow()

    /**
     * Unlike the sale flow, it keeps every market type, puts no user realties first and does not
     * derive the address.
     */
    val realtiesRentInit: Flow<LoadingDataState<List<SecondaryMarketApartment>>> = flow {
        val result = runCatching {
            apartmentRepository.getOSMHouseRentRealties(
                _osmId,
                filterRepository.getRentFilter(),
                10,
                0,
            )
        }
        result.exceptionOrNull()?.let { error ->
            logError("Failed to load rent for osm")
            emit(LoadingDataState.FAILURE(error))
            return@flow
        }

        val list = result.getOrThrow()

        // Counted before filtering, just like offsetSale.
        offsetRent += list.size

        val apartmentsWithFilteredRealties = list.filter { apartment ->
            _userRealties.none { it.realtyId == apartment.id.id }
        }

        _loadedRealtiesRent.addAll(apartmentsWithFilteredRealties)

        if (apartmentsWithFilteredRealties.isEmpty()) {
            emit(LoadingDataState.EMPTY())
        } else {
            emit(LoadingDataState.SUCCESS(apartmentsWithFilteredRealties))
        }
    }

    private val _realtiesRentMore = MutableSharedFlow<List<SecondaryMarketApartment>>(
        replay = 1,
    )
    val realtiesRentMore = _realtiesRentMore.asSharedFlow()

    /**
     * Zero means the first page failed or returned nothing, so there is no page to continue from.
     */
    fun loadMoreRealtiesForSale() {
        if (offsetSale == 0) return
        if (isLoadingMoreSale) return
        isLoadingMoreSale = true

        viewModelScope.launch {
            val result = runCatching {
                apartmentRepository.getOSMHouseApartments(
                    _osmId,
                    filterRepository.getSaleFilter(),
                    10,
                    offsetSale,
                )
            }
            // Cleared before the result is handled, on success and on failure alike, so a failed
            // request can be retried.
            isLoadingMoreSale = false
            result.fold(
                onSuccess = { list ->
                    offsetSale += list.size

                    val apartmentsWithFilteredRealties = list.filter { apartment ->
                        ((apartment is PrimaryMarketApartment).not() && _userRealties.none { it.realtyId == apartment.id.id })
                    }

                    _loadedRealtiesSale.addAll(apartmentsWithFilteredRealties)

                    if (apartmentsWithFilteredRealties.isNotEmpty()) {
                        // A copy is emitted so collectors do not see later additions, and nothing
                        // is emitted when the page adds no visible items.
                        _realtiesSaleMore.emit(_loadedRealtiesSale.toList())
                    }
                },
                onFailure = { error ->
                    logError("Failed to load more realties for sale in osm pullup.\n$error")
                },
            )
        }
    }

    /**
     * Unlike sale, it has no in-flight flag, and it emits the list even when the new page adds
     * nothing.
     */
    fun loadMoreRealtiesForRent() {
        if (offsetRent == 0) return

        viewModelScope.launch {
            val result = runCatching {
                apartmentRepository.getOSMHouseRentRealties(
                    _osmId,
                    filterRepository.getRentFilter(),
                    10,
                    offsetRent,
                )
            }

            result.fold(
                onSuccess = { list ->
                    offsetRent += list.size

                    val apartmentsWithFilteredRealties = list.filter { apartment ->
                        _userRealties.none { it.realtyId == apartment.id.id }
                    }

                    _loadedRealtiesRent.addAll(apartmentsWithFilteredRealties)

                    _realtiesRentMore.emit(_loadedRealtiesRent.toList())
                },
                onFailure = { error ->
                    logError("Failed to load more realties for rent in osm pullup.\n$error")
                },
            )
        }
    }

    fun priceFormatterSale(price: String, noUsage: String) = currency.formatPrice(price)

    fun priceFormatterRent(price: String, perMonth: String) =
        currency.formatPriceForMonth(price, perMonth)

    /**
     * Tab i and page i come from the same listingTabs list, so a tab's index is its pager
     * position, and action runs only after the adapter is set. The coroutine belongs to the view
     * lifecycle, so it is cancelled if the view is destroyed before the tabs arrive.
     */
    fun setupPagerAndTabs(
        fragment: BaseFragment,
        pager: ViewPager2,
        tabsContainer: LinearLayout,
        action: () -> Unit
    ) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val listingTabs = getListingTabsUseCase.getListingTabs(listingTabsContext)

            with(tabsContainer) {
                listingTabs.forEachIndexed { i, type ->
                    TabListing(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            WRAP_CONTENT,
                            MATCH_PARENT,
                        ).apply {
                            // Only tabs after the first are spaced by dp24.
                            marginStart = if (i == 0) 0 else dp24
                        }
                        // Tab 0 starts selected, matching the pager's default page 0.
                        isSelected = i == 0

                        setOnClickListener {
                            pager.currentItem = i
                        }

                        tabType = type

                        // Only SALE and RENT are supported here; any other type throws and the
                        // setup stops.
                        when (type) {
                            ListingTabType.SALE -> title.setText(R.string.sell)

                            ListingTabType.RENT -> title.setText(R.string.rent)

                            else -> error(
                                "$type unsupported as listing tab type inside $listingTabsContext context"
                            )
                        }

                        this@with.addView(this)
                    }
                }
            }

            // Page fragments are created up front, and createFragment hands back these same
            // instances by position.
            val fragments = listingTabs.map { type ->
                when (type) {
                    ListingTabType.SALE -> MapOsmPageSaleFragment()

                    ListingTabType.RENT -> MapOsmPageRentFragment()

                    else -> error(
                        "$type unsupported as listing tab type inside $listingTabsContext context"
                    )
                }
            }

            with(pager) {
                adapter = object : FragmentStateAdapter(fragment) {
                    override fun getItemCount(): Int = fragments.size

                    override fun createFragment(position: Int): Fragment = fragments[position]
                }
                // Swiping is off, so pages change only through the tab click listener.
                isUserInputEnabled = false

                // ViewPager2's first child is its inner RecyclerView; turning off its nested
                // scrolling stops it from passing scroll events to its parents.
                children.firstOrNull { it is RecyclerView }?.isNestedScrollingEnabled = false

                // Assumes the container's children are exactly the added tabs, in order: selecting
                // page 1 marks only the second child selected.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        tabsContainer.children.forEachIndexed { index, tab ->
                            tab.isSelected = index == position
                        }
                    }
                })
            }

            action.invoke()
        }
    }

    /**
     * With ids visible, id 42 and the text "Main St 5" give "[42] Main St 5"; otherwise the text
     * is returned unchanged.
     */
    private fun osmTextWithOptionalId(text: String): String = buildString {
        if (isIdVisibleEnabled) {
            append("[$_osmId]")
            append(" ")
        }
        append(text)
    }

    /**
     * handleSuccessState runs only after the use case returns normally; if it throws,
     * addToFavoritesHandler logs the error and the state is not updated.
     */
    fun toggleFavoriteForApartment(apartment: Apartment) {
        viewModelScope.launch(addToFavoritesHandler) {
            favoriteApartmentsUseCase.toggleApartmentFavoriteState(
                apartmentId = apartment.id,
                actionOnToggleFavorite = { triggeredActions ->
                    handleTriggeredActions(triggeredActions)
                },
                actionOnToggleFavoriteFallback = {
                    openFavoritesAuthScreen()
                }
            )

            // Called after both the normal path and the auth fallback, whichever the use case
            // chose.
            favoriteToggle.handleSuccessState()
        }
    }

    fun getFavoriteState(apartmentId: ApartmentId): Flow<Boolean> {
        return favoriteApartmentsUseCase.getFavoriteApartmentState(apartmentId)
    }

    /**
     * Answered synchronously by the use case, with no flow to observe.
     */
    fun getIsUserRealtyState(apartmentId: ApartmentId): Boolean {
        return userRealtiesUseCase.isRealtyUserPublished(apartmentId)
    }

    /**
     * Passes the apartment along with its id, so the details screen receives the loaded object.
     */
    fun openRealtyDetails(apartment: Apartment) {
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))
    }

    fun openRentDetails(apartment: Apartment) {
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))
    }

    /**
     * Used as the fallback when the favorite toggle cannot go ahead for the current user.
     */
    internal fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.AuthFavorites))
    }

    /**
     * The list is turned into an array and spread as vararg commands, so all of them run in a
     * single router call.
     */
    internal fun handleTriggeredActions(actions: List<UserTriggeredAction>) {
        mainRouter.runCommands(*actions.toRouterCommands())
    }

    fun restoreGeoObjectCamera() {
        mapPullUpRouter.restoreSelectedMapObjectCamera()
    }

    /**
     * The pull-up router is notified before the main router leaves the screen.
     */
    override fun exit() {
        mapPullUpRouter.handlePullUpClosed()
        mainRouter.exit()
    }

    companion object {
        /**
         * Arguments the opening screen must put in saved state; only the id is required.
         */
        const val OSM_ID_KEY = "osm_id"
        const val OSM_ADDRESS_KEY = "osm_address"
    }
}
