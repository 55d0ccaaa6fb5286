/*
 * Serves one building's pull-up: the id comes from saved state, and the building is either passed
 * in or fetched. Flows give its contact options, its favourite state and its tab counts.
 * setupPagerAndTabs turns the tab list into pages, each a fragment made for this building id.
 * Navigation goes through mainRouter, while exit and restoreBuildingCamera also tell
 * mapPullUpRouter. building is a cold flow: each collector, shareBuilding included, runs it again
 * and, when no building was passed, fetches the details again.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.building.toBuilding
import com.jalvomex.domain.model.currency.formatPricePerSqM
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase
import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase
import com.jalvomex.sdk.modules.listing.ListingTab
import com.jalvomex.sdk.modules.listing.ListingTabContext
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.repository.BuildingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggleState
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter
import kz.fenvivik.flatfy.ui.main.map.pullup.PullUpPage
import kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary.MapBuildingPrimaryFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties.MapBuildingRealtiesFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent.MapBuildingRentFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.setPullUpPages

/**
 * The pull-up of a project tapped on the map: the building, its pictures, its favourite heart, the
 * ways to reach its seller, and pages of its new-build layouts, resale and rent listings.
 */
class MapBuildingViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val mapPullUpRouter: MapPullUpRouter,
    private val buildingRepository: BuildingRepository,
    private val favoriteBuildingsUseCase: FavoriteBuildingsUseCase,
    private val getListingTabsUseCase: GetListingTabsUseCase,
    private val favoriteToggle: FavoriteToggle,
    private val favoritesAnalytics: FavoritesAnalytics,
    preferences: JalvomexPreferences,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * A missing id fails at construction, so the view model cannot exist without one.
     */
    private val buildingId: Int = savedStateHandle.get<Int>(Screens.ARG_BUILDING_ID) ?: error("Building id cannot be null")

    /**
     * When present, the details request is skipped entirely.
     */
    private val givenBuilding: Building? = savedStateHandle.get<Building>(ARG_BUILDING)

    private val listingTabContext = ListingTabContext.MapProjectPullup(buildingId)

    private val isIdVisibleEnabled = preferences.isIdVisible()

    /**
     * Nothing loads until collected, and every collection repeats the request if givenBuilding is
     * null.
     */
    val building: Flow<Building> = flow { emit(givenBuilding ?: buildingRepository.getBuildingDetails(buildingId).toBuilding()) }

    /**
     * Collecting this also collects building, so it may trigger its own fetch.
     */
    val leadActions: Flow<BuildingLeadActions> = building.map(::BuildingLeadActions)

    val isFavorite: Flow<Boolean> = favoriteBuildingsUseCase.getFavoriteBuildingState(buildingId)

    val favoriteToggleState: Flow<FavoriteToggleState> = favoriteToggle.state

    /**
     * Requested again for each collection; setupPagerAndTabs makes its own call rather than using
     * this flow.
     */
    val tabsWithCount: Flow<List<ListingTab>> = flow { emit(getListingTabsUseCase.getListingTabsWithCounts(listingTabContext)) }

    /**
     * A snapshot of the current favourite ids, not a stream.
     */
    fun getIsFavoriteValue(): Boolean = buildingId in buildingRepository.favoriteBuildingsIds.value

    /**
     * A heart needs a signed-in user: without one the sign-in prompt opens.
     */
    fun toggleFavoriteForBuilding() {
        viewModelScope.launch(handler) {
            // Read before toggling so the event matches the direction: favourite before means a
            // removal.
            val isFavorite = getIsFavoriteValue()
            // A false result is taken to mean there is no signed-in user, so the sign-in prompt
            // opens and no event is sent.
            if (!favoriteBuildingsUseCase.toggleBuildingFavoriteState(buildingId)) {
                mainRouter.runCommands(Forward(Screens.AuthFavorites))
                return@launch
            }
            if (isFavorite) favoritesAnalytics.sendBuildingRemoveEvent() else favoritesAnalytics.sendAddBuildingViaMapEvent()
            // Sent only on success, so screens with hearts refresh only then.
            favoriteToggle.handleSuccessState()
        }
    }

    /**
     * Pages in the order of the tabs with their counts; a tab a page can't be made for is left out.
     */
    fun setupPagerAndTabs(fragment: Fragment, pager: ViewPager2, tabsContainer: LinearLayout, onReady: () -> Unit) {
        // Tied to the fragment's view lifecycle, so the request is cancelled if the view is
        // destroyed before the pager is set.
        fragment.viewLifecycleOwner.lifecycleScope.launch(handler) {
            // Example: tabs LAYOUTS (5), OTHER, RENT (2) give two pages in that order, with counts
            // 5 and 2.
            val pages = getListingTabsUseCase.getListingTabsWithCounts(listingTabContext).mapNotNull { tab ->
                when (tab.type) {
                    ListingTabType.LAYOUTS -> PullUpPage(tab.type, R.string.realty_type_from_developer, tab.count) { MapBuildingPrimaryFragment.newInstance(buildingId) }
                    ListingTabType.REALTIES -> PullUpPage(tab.type, R.string.secondary_market, tab.count) { MapBuildingRealtiesFragment.newInstance(buildingId) }
                    ListingTabType.RENT -> PullUpPage(tab.type, R.string.rent, tab.count) { MapBuildingRentFragment.newInstance(buildingId) }
                    else -> null
                }
            }
            // Runs after the request, so the tabs and pager stay empty until the counts arrive.
            pager.setPullUpPages(fragment, tabsContainer, pages)
            onReady()
        }
    }

    /**
     * "[12] Name" while ids are shown, else the name.
     */
    fun buildingNameWithOptionalId(name: String): String = if (isIdVisibleEnabled) "[$buildingId] $name" else name

    fun setBuildingAddress(textView: TextView, building: Building) = textView.setTextIfNotBlankOrGone(building.address)

    /**
     * "from <price per m²>", or nothing where prices are hidden or unknown.
     */
    fun getBuildingPriceForTooltip(resources: Resources, building: Building): String {
        // A null, zero or negative price, or hidden prices, give "", e.g. minPriceSqm 0 gives "".
        val price = building.minPriceSqm?.takeIf { it > 0 && building.isPricesVisible } ?: return ""
        // The price is converted and formatted, then placed with the square-metre unit in the
        // current currency's price-per-m² format.
        val pricePerSqm = currency.formatPricePerSqM(PriceFormatting.exchangeAndFormat(price), resources.getString(R.string.sqm))
        return resources.getString(R.string.from_format).format(pricePerSqm)
    }

    /**
     * Each picture once.
     */
    fun getBuildingImagesGrouped(building: Building): List<Image> = building.images.distinctBy { it.id }

    fun openBuildingDetails() {
        mainRouter.runCommands(Forward(Screens.Building.details(buildingId)))
    }

    fun openPhonesScreen(building: Building) {
        val phones = BuildingLeadActions(building).phones(BuildingContactPhone.Target.PHONE)
        // The building's phone numbers are filtered as in BuildingLeadActions, so blank numbers
        // never reach the phones screen.
        mainRouter.runCommands(Forward(Screens.phones(phones = phones, destroysOnExit = building.id, source = null)))
    }

    fun openContactForm(building: Building) {
        mainRouter.runCommands(Forward(Screens.Ask.building(building.id, building.actualName)))
    }

    fun openWhatsApp(activity: Activity, building: Building) {
        // Without a WhatsApp number nothing happens. Only digits go into the link, e.g. "+7 (701)
        // 123" becomes wa.me/7701123.
        val phone = BuildingLeadActions(building).phones(BuildingContactPhone.Target.WHATSAPP).firstOrNull() ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/${phone.filter(Char::isDigit)}")))
    }

    /**
     * Shares the building's name and address as text.
     */
    fun shareBuilding(fragment: Fragment) {
        viewModelScope.launch(handler) {
            building.collect { building ->
                val text = listOfNotNull(building.actualName, building.address).distinct().joinToString(", ")
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                // The building may arrive after the fragment has left, so the chooser is started
                // only while it is still added.
                if (!fragment.isAdded) return@collect
                fragment.startActivity(Intent.createChooser(send, fragment.getString(R.string.share)))
            }
        }
    }

    fun restoreBuildingCamera() {
        mapPullUpRouter.restoreSelectedMapObjectCamera()
    }

    override fun exit() {
        // The map router is told first, then the screen is closed.
        mapPullUpRouter.handlePullUpClosed()
        mainRouter.exit()
    }

    private companion object {
        const val ARG_BUILDING = "building"
    }
}
