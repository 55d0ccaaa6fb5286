/*
 * Drives the property listing screen: it exposes flows for the applied-filter count, per-tab
 * counts, the selected city name, tab-order update events and the sort type to display. It also
 * builds the tab strip and the pager pages from a single list of tab types, so each tab's index
 * matches its pager position. Page and sort changes go to the shared SortTypeHolder, which both
 * stores them and supplies the retry trigger that forces counts to reload. The filter and search
 * screens open through the main router.
 */
package kz.fenvivik.flatfy.ui.main.listing

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase
import com.jalvomex.sdk.modules.listing.ListingTab
import com.jalvomex.sdk.modules.listing.ListingTabContext
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.useractivity.UserActivityService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.dp24
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsFragment
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsFragment
import kz.fenvivik.flatfy.ui.main.listing.rent.RentFragment

class ListingViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val userRepository: UserRepository,
    private val getListingTabsUseCase: GetListingTabsUseCase,
    private val userActivityService: UserActivityService,
    private val sortTypeHolder: SortTypeHolder
) : BaseViewModel() {

    /**
     * Every use case call passes this context, so the tab list and the counts both belong to the
     * listing screen.
     */
    private val listingTabsContext: ListingTabContext.Listing by lazy { ListingTabContext.Listing }

    val filterAppliedCount: Flow<Int> = filterRepository.currentObjectOfferTypeFilterFlow
        .map { filter -> filter.appliedCount }

    /**
     * combine emits nothing until all four sources have emitted once, then recomputes counts
     * whenever any of them emits; the values are ignored and act only as triggers, and
     * SortTypeHolder.retry is the manual trigger.
     */
    val tabsWithCount: Flow<List<ListingTab>> = combine(
        filterRepository.currentObjectOfferTypeFilterFlow,
        filterRepository.geoFilter,
        geoRepository.country,
        sortTypeHolder.retryTrigger
    ){ _,_,_,_ ->
        getListingTabsUseCase.getListingTabsWithCounts(listingTabsContext)
    }


    /**
     * The country is used only as a trigger, so the name is looked up again when the country
     * changes even if the geo filter does not.
     */
    val cityName: Flow<String> = filterRepository.geoFilter
        .combine(geoRepository.country) { geoFilter, _ ->
            runCatching {
                // A missing geo filter is turned into an exception, so runCatching yields null and
                // filterNotNull drops it; a failed lookup is dropped the same way, and the last
                // emitted name stays in place.
                val filter = geoFilter ?: throw IllegalStateException()
                geoRepository.getGeoObject(filter.geoObjectId).name
            }.getOrNull()
        }
        .filterNotNull()
        .catch { }

    val tabsOrderUpdatesFlow: Flow<Unit> = getListingTabsUseCase.getListingTabsUpdateEventsFlow()

    val sortTypeToShow: Flow<BuildingSortType>
        get() = sortTypeHolder.currentSortTypeToShow

    fun setupPagerAndTabs(
        fragment: BaseFragment,
        pager: ViewPager2,
        tabsContainer: LinearLayout
    ) {
        tabsContainer.removeAllViews()
        // The tab views and the pager pages are both built from this one list, so tab index i
        // always selects pager position i.
        val listingTabTypes = getListingTabsUseCase.getListingTabs(listingTabsContext)

        listingTabTypes.forEachIndexed { index, listingTabType ->
            val tab = TabListing(tabsContainer.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).also {
                    // The first tab sits flush with the container's start, and each later tab is
                    // offset by dp24.
                    it.marginStart = if (index == 0) 0 else dp24
                }

                // The first tab starts selected, matching the pager's default position 0.
                isSelected = index == 0

                setOnClickListener {
                    // Each listener captures its own index, so a click jumps the pager straight to
                    // that tab's page.
                    pager.currentItem = index
                }

                tabType = listingTabType
                when (listingTabType) {
                    ListingTabType.PROJECTS -> title.setText(R.string.buildings)
                    ListingTabType.SALE -> title.setText(R.string.sell)
                    ListingTabType.RENT -> title.setText(R.string.rent)
                    else -> {
                        // Only the three listed tab types are supported; any other type returned
                        // by the use case throws IllegalStateException and aborts the setup.
                        error("$listingTabType unsupported as listing tab type inside $listingTabsContext context")
                    }
                }
            }
            tabsContainer.addView(tab)
        }

        // Pages are built in the same order as the tabs, with one fragment per tab type.
        val listingPageFragments: List<BaseLayoutFragment> = listingTabTypes.map { listingTabType ->
            when (listingTabType) {
                ListingTabType.PROJECTS -> {
                    BuildingsFragment()
                }
                ListingTabType.SALE -> {
                    ApartmentsFragment()
                }
                ListingTabType.RENT -> {
                    RentFragment()
                }
                else -> {
                    error("$listingTabType unsupported as listing tab type inside $listingTabsContext context")
                }
            }
        }
        // The adapter is tied to the given fragment, so the pages live in that fragment's child
        // fragment manager and follow its lifecycle.
        val pagerAdapter: FragmentStateAdapter = object : FragmentStateAdapter(fragment) {
            override fun getItemCount(): Int = listingPageFragments.size

            override fun createFragment(position: Int): Fragment = listingPageFragments[position]
        }
        pager.adapter = pagerAdapter

    }

    /**
     * SortTypeHolder keeps separate sort types only for pages 0 and 1. For any other page index,
     * sort changes are not stored and POPULARITY is shown.
     */
    fun setCurrentListingPage(page: Int) = sortTypeHolder.changeCurrentListingPage(page)

    /**
     * The new order is stored for whichever page was set most recently through
     * setCurrentListingPage.
     */
    fun setSortType(sortOrder: BuildingSortType) = sortTypeHolder.changeSortOrder(sortOrder)

    fun openFilterScreen() {
        mainRouter.runCommands(Forward(Screens.Filter.main))
    }

    fun openSearchScreen() {
        mainRouter.runCommands(Forward(Screens.search))
    }


    init {
        // The open event is tracked once for each ViewModel instance, when it is created, not each
        // time the screen becomes visible.
        userActivityService.trackUserActivity(UserActivity.ListingOpen)
    }
}
