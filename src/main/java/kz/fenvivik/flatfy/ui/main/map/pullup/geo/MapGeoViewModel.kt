/*
 * Backs the pull-up of a tapped place. Constructing it points the shared filter repository at the
 * place. Two cold flows fetch the place's name with its parent's, and the listing tab counts,
 * while setupPagerAndTabs builds the pager pages in a coroutine before calling back. Closing tells
 * the pull-up router before the main router leaves the screen.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo

import android.widget.LinearLayout
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase
import com.jalvomex.sdk.modules.listing.ListingTab
import com.jalvomex.sdk.modules.listing.ListingTabContext
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.main.MainMenuCommand
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter
import kz.fenvivik.flatfy.ui.main.map.pullup.PullUpPage
import kz.fenvivik.flatfy.ui.main.map.pullup.geo.pages.MapGeoProjectsFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.geo.pages.MapGeoRentFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.setPullUpPages

/**
 * The pull-up of a place tapped on the map: the listings are searched in that place from now on,
 * and its pages show the place's projects and rent listings, as the listing tab does.
 */
class MapGeoViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val mapPullUpRouter: MapPullUpRouter,
    private val geoRepository: GeoRepository,
    filterRepository: FilterRepository,
    private val getListingTabsUseCase: GetListingTabsUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val geoId: Int = savedStateHandle.get<Int>(Screens.ARG_GEO_ID) ?: error("Geo id cannot be null")

    init {
        // Done at construction, before any flow below is collected or any page is set up.
        filterRepository.setGeoFilter(GeoFilter(geoId))
    }

    /**
     * Each collector fetches again. A failure to fetch the place itself reaches the collector, but
     * a failed parent fetch is swallowed: with a null parentId or a failed lookup, the subtitle is
     * an empty string.
     */
    val geoObject: Flow<GeoInfo> = flow {
        val geo = geoRepository.getGeoObject(geoId)
        val parent = geo.parentId?.let { runCatching { geoRepository.getGeoObject(it) }.getOrNull() }
        emit(GeoInfo(geo.name, parent?.name.orEmpty()))
    }

    val tabsWithCount: Flow<List<ListingTab>> = flow {
        emit(getListingTabsUseCase.getListingTabsWithCounts(ListingTabContext.MapGeoPullup))
    }

    fun setupPagerAndTabs(fragment: BaseFragment, pager: ViewPager2, tabsContainer: LinearLayout, onReady: () -> Unit) {
        viewModelScope.launch {
            // Keeps the use case's order and drops every tab type except projects and rent; for
            // example, [SALE, PROJECTS, RENT] gives two pages, projects then rent.
            val pages = getListingTabsUseCase.getListingTabs(ListingTabContext.MapGeoPullup).mapNotNull { type ->
                when (type) {
                    ListingTabType.PROJECTS -> PullUpPage(type, R.string.buildings) { MapGeoProjectsFragment() }
                    ListingTabType.RENT -> PullUpPage(type, R.string.rent) { MapGeoRentFragment() }
                    else -> null
                }
            }
            pager.setPullUpPages(fragment, tabsContainer, pages)
            // Called only after the pages are set; if fetching the tabs throws, it is never
            // reached.
            onReady()
        }
    }

    fun openListingTab(tab: TabListing) {
        mainRouter.openMainMenuItem(MainMenuCommand.Listing(tab.tabType))
    }

    fun restoreGeoObjectCamera() {
        mapPullUpRouter.restoreSelectedMapObjectCamera()
    }

    override fun exit() {
        // The pull-up router is told before the main router leaves the screen.
        mapPullUpRouter.handlePullUpClosed()
        mainRouter.exit()
    }
}
