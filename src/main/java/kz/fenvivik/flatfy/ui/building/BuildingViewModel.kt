/*
 * Loads the building's details once, at creation, into detailsData, and every public data flow is
 * derived from it, so each emits only after the load ends. Favorite toggles on this building and
 * on similar ones share one sign-in path. A toggle that needs sign-in stores itself in
 * toggleAfterSignIn, openSignInForFavorite opens sign-in, and the auth result listener reruns the
 * stored toggle. createSnapshot renders a static map once the data is loaded and publishes it as a
 * BuildingSnapshot. The remaining methods turn taps into router commands, maps, WhatsApp and share
 * intents, and price strings.
 */
package kz.fenvivik.flatfy.ui.building

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.ResultListenerHandler
import com.google.android.material.appbar.MaterialToolbar
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.LeadAnalytics
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.construction.ConstructionHouse
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.domain.model.currency.formatPricePerSqM
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.layout.LayoutGroup
import com.jalvomex.domain.model.lead.LeadAction
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.snapshot.toMbxAndroidSnapshot
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.modules.building.usecase.BuildingDetailsData
import com.jalvomex.sdk.modules.building.usecase.GetBuildingDetailsDataUseCase
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.LayoutRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService
import com.jalvomex.sdk.service.deeplink.DeepLink
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver
import com.jalvomex.sdk.service.useractivity.UserActivityService
import com.jalvomex.sdk.usecase.GetLeadActionsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.building.attrs.BuildingAttr
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.shareDeepLink
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.map.getMapResources
import ua.lun.turfkmp.core.LngLatDefinable

/**
 * A building (residential project) with its layouts, listings and sections, loaded once from the
 * SDK for the building id the screen was opened with.
 */
class BuildingViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    apartmentRepository: ApartmentRepository,
    buildingRepository: BuildingRepository,
    private val filterRepository: FilterRepository,
    layoutRepository: LayoutRepository,
    private val geoRepository: GeoRepository,
    private val favoriteStateUseCase: FavoriteBuildingsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val getLeadActionsUseCase: GetLeadActionsUseCase,
    private val jalvomexMapSDK: MapboxSDK,
    private val jalvomexMapFactory: JalvomexMapFactory,
    private val leadAnalytics: LeadAnalytics,
    private val favoritesAnalytics: FavoritesAnalytics,
    currencyHolder: CurrencyHolder,
    appFeaturesService: AppFeaturesService,
    private val debugService: DebugService,
    userActivityService: UserActivityService,
    private val deepLinkResolver: DeepLinkResolver,
    favoriteToggle: FavoriteToggle,
    preferences: JalvomexPreferences,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Required argument; a missing id fails creation instead of loading nothing.
     */
    private val buildingId = savedStateHandle.get<Int>(BUILDING_ID_KEY)
        ?: throw IllegalArgumentException("Building id is missing")

    /**
     * Built here from the injected repositories and feature service, not injected itself.
     */
    private val getBuildingDetailsData = GetBuildingDetailsDataUseCase(
        buildingRepository, apartmentRepository, layoutRepository, geoRepository, appFeaturesService
    )
    /**
     * Null until the single load in init finishes; loadedData hides that null, so every flow
     * derived from it emits only after the load.
     */
    private val detailsData = MutableStateFlow<BuildingDetailsData?>(null)
    private val loadedData: Flow<BuildingDetailsData> = detailsData.filterNotNull()

    /**
     * The building the screen was opened with, when it was given one.
     */
    val building: Flow<Building> = flowOf(savedStateHandle.get<Building>(BUILDING_KEY)).filterNotNull()
    val buildingDetails: Flow<BuildingDetails> = loadedData.map { it.building }
    val layoutGroups: Flow<List<LayoutGroup>> = loadedData.map { it.layouts }
    /**
     * Sale and rent lists pass through withMore, so a full first page gains a trailing empty
     * apartment that stands for the "more" card.
     */
    val realtiesForSale: Flow<List<Apartment>> = loadedData.map { withMore(it.initialRealties) }
    val realtiesForRent: Flow<List<Apartment>> = loadedData.map { withMore(it.initialRentRealties) }
    /**
     * Evaluated for each collector and each details emission, not cached.
     */
    val leadActions: Flow<List<LeadAction>> = buildingDetails.map { getLeadActionsUseCase.getLeadActions(it) }

    /**
     * Null until createSnapshot finishes; buildingSnapshot emits only after that.
     */
    private val _buildingSnapshot = MutableStateFlow<BuildingSnapshot?>(null)
    val buildingSnapshot: Flow<BuildingSnapshot> = _buildingSnapshot.filterNotNull()

    /**
     * A buffer of one for tryEmit; results emitted with no collector are lost.
     */
    private val _favoriteToggleState = MutableSharedFlow<ToggleFavoriteResult>(extraBufferCapacity = 1)
    val favoriteToggleState: Flow<ToggleFavoriteResult> = _favoriteToggleState

    /**
     * Ids of similar buildings opened from here, kept in memory only; each addition emits a new
     * set, which turns the matching titles grey.
     */
    private val openedSimilarBuildings = MutableStateFlow<Set<Int>>(emptySet())
    /**
     * Kept so that a newer sign-in request, or onCleared, can dispose of the previous listener.
     */
    private var signInResultListener: ResultListenerHandler? = null

    /**
     * The toggle of the heart that last asked for sign-in.
     */
    private var toggleAfterSignIn: () -> Unit = ::toggleFavorite

    /**
     * Runs once per view model; if the call throws, detailsData stays null and nothing built on
     * loadedData ever emits.
     */
    init {
        viewModelScope.launch(handler) { detailsData.value = getBuildingDetailsData.getBuildingDetailsData(buildingId) }
    }

    /**
     * The first listings with, when there may be more than they show, the "more" card after them.
     */
    private fun withMore(realties: List<Apartment>): List<Apartment> =
        if (realties.size < INITIAL_REALTIES_COUNT) realties else realties + PrimaryMarketApartment.EMPTY

    fun isFavorite(): Flow<Boolean> = favoriteStateUseCase.getFavoriteBuildingState(buildingId)

    fun toggleFavorite() {
        viewModelScope.launch(handler) {
            // A false result means the toggle was not done and the user must sign in;
            // FireAuthNeeded tells the view, and openSignInForFavorite later reruns
            // toggleAfterSignIn.
            if (!favoriteStateUseCase.toggleBuildingFavoriteState(buildingId)) {
                // Reset to this toggle because a similar-building toggle may have stored a
                // different one.
                toggleAfterSignIn = ::toggleFavorite
                _favoriteToggleState.tryEmit(ToggleFavoriteResult.FireAuthNeeded)
                return@launch
            }
            _favoriteToggleState.tryEmit(ToggleFavoriteResult.Toggled)
            // Analytics go out only when the building ends up a favorite, so removals send
            // nothing.
            if (isFavorite().first()) favoritesAnalytics.sendAddBuildingViaDetailsEvent()
        }
    }

    /**
     * Opens sign-in (in place of this screen when [replacing]); once the user is signed in the
     * heart that asked is toggled.
     */
    fun openSignInForFavorite(replacing: Boolean) {
        // Disposing first leaves at most one auth result listener registered by this view model.
        signInResultListener?.dispose()
        // AuthConfirmViewModel sends Unit under this key on success; the lambda read at that point
        // is whichever toggle last asked for sign-in.
        signInResultListener = mainRouter.setResultListener(Screens.auth.screenKey) { if (it is Unit) toggleAfterSignIn() }
        // Replace puts sign-in in this screen's place on the stack; Forward pushes it on top.
        mainRouter.runCommands(if (replacing) Replace(Screens.auth) else Forward(Screens.auth))
    }

    fun setBuildingNameAddress(
        toolbar: MaterialToolbar,
        nameAndAddress: TwoValueText,
        actualName: String,
        address: String?,
        geoObjectId: Int,
    ) {
        toolbar.title = actualName
        nameAndAddress.title = actualName
        nameAndAddress.subtitle = address
        // Without an address the place the building is in stands for it.
        if (address.isNullOrBlank()) viewModelScope.launch(handler) {
            // With a blank or missing address, the subtitle is overwritten with the name of the
            // geo object once it loads.
            nameAndAddress.subtitle = geoRepository.getGeoObject(geoObjectId).name
        }
    }

    /**
     * "From <price> per m²" for a price per m² in the country's own currency, in the currency in use.
     */
    fun formatPrice(price: Int, resources: Resources): String = resources.getString(R.string.from_format).format(
        currency.formatPricePerSqM(PriceFormatting.exchangeAndFormat(price), resources.getString(R.string.sqm))
    )

    /**
     * True when the use case reports the apartment as published by the user.
     */
    fun realtiesSaleMapper(apartmentId: ApartmentId): Boolean = userRealtiesUseCase.isRealtyUserPublished(apartmentId)

    /**
     * Sale prices ignore the term; rent prices below are formatted per month with it.
     */
    fun priceFormatterSale(price: String, @Suppress("UNUSED_PARAMETER") termPeriod: String): String = currency.formatPrice(price)

    fun priceFormatterRent(price: String, termPeriod: String): String = currency.formatPriceForMonth(price, termPeriod)

    /**
     * A per-building flow that turns true once openBuildingFromSimilar has recorded the id.
     */
    fun similarBuildingsClick(buildingId: Int): Flow<Boolean> = openedSimilarBuildings.map { buildingId in it }

    fun similarBuildingsFilter(buildingId: Int): Flow<Boolean> = favoriteStateUseCase.getFavoriteBuildingState(buildingId)

    fun createSnapshot(context: Context) {
        val resources = context.getMapResources()
        // The screen width in pixels becomes the snapshot width; with SNAPSHOT_ASPECT 0.6, a
        // screen 1080 pixels wide gives a 1080 by 648 snapshot.
        val width = context.resources.displayMetrics.widthPixels.toDouble()
        // The coroutine uses only values read here, not the context itself.
        val marker = resources.projectActivePinImage
        viewModelScope.launch(handler) {
            // Suspends until the building details are loaded, since the camera needs the geo data
            // and coordinates.
            val data = loadedData.first()
            // The offer type, country and locale are taken as they stand at this moment.
            val map = jalvomexMapFactory.createProjectMap(
                buildingId, filterRepository.objectOfferType.value, geoRepository.country.value, geoRepository.locale.value
            )
            val snapshotter = jalvomexMapSDK.getMapSnapshotter().apply {
                setSize(MapRect(0.0, 0.0, width, width * SNAPSHOT_ASPECT))
            }
            // The map derives the camera from the snapshotter, the loaded geo data and the
            // building's coordinates.
            val camera = map.buildMapCamera(snapshotter, data.geo, data.building.coordinates)
            val styleUri = JalvomexMapStyleURLResolver.resolve(
                BuildConfig.PRODUCT_ENV, geoRepository.country.value, MapStyleType.NORMAL, debugService.useDevStreetsMapStyle
            )
            // The callback lets the project map set up its NORMAL style on the snapshot with the
            // map resources.
            val snapshot = snapshotter.createSnapshot(styleUri, camera) { map.initialize(it, MapStyleType.NORMAL, resources) }
            // The snapshot keeps the camera and the width so BuildingSnapshot can place the marker
            // at the building's coordinates.
            _buildingSnapshot.value = BuildingSnapshot(snapshot.toMbxAndroidSnapshot().bitmap, camera, width, marker.bitmap)
        }
    }

    fun openGallery(images: List<Image>) = mainRouter.runCommands(Forward(Screens.gallery(images)))

    fun openBuildingApartments(layoutGroup: LayoutGroup) =
        mainRouter.runCommands(Forward(Screens.Building.apartments(buildingId, layoutGroup.id)))

    fun openRealtyDetails(apartment: Apartment) =
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))

    /**
     * Rentals open the same details screen as sales.
     */
    fun openRentDetails(apartment: Apartment) = openRealtyDetails(apartment)

    fun openRealtiesForSale() = mainRouter.runCommands(Forward(Screens.Building.realtiesSale(buildingId)))

    fun openRealtiesForRent() = mainRouter.runCommands(Forward(Screens.Building.realtiesRent(buildingId)))

    fun openBuildingFromSimilar(building: Building) {
        // Assigning a new set makes the StateFlow emit; adding an id already there gives an equal
        // set, and the StateFlow emits nothing.
        openedSimilarBuildings.value += building.id
        mainRouter.runCommands(Forward(Screens.Building.details(building.id)))
    }

    fun toggleFavoriteForSimilarBuilding(building: Building) {
        viewModelScope.launch(handler) {
            if (!favoriteStateUseCase.toggleBuildingFavoriteState(building.id)) {
                // The retry captures this building, so after sign-in the same similar building is
                // toggled.
                toggleAfterSignIn = { toggleFavoriteForSimilarBuilding(building) }
                _favoriteToggleState.tryEmit(ToggleFavoriteResult.FireAuthNeeded)
                return@launch
            }
            // Unlike toggleFavorite, success emits no Toggled; analytics go out only for an
            // addition.
            if (favoriteStateUseCase.getFavoriteBuildingState(building.id).first()) {
                favoritesAnalytics.sendAddBuildingViaSimilarEvent()
            }
        }
    }

    /**
     * Directions in a maps app: to the coordinates, named by the address, or found by the address.
     */
    fun openMapsIntent(fragment: Fragment, coordinates: LngLatDefinable?, address: String?) {
        // Encoded so that spaces and punctuation in the address survive inside the URI.
        val label = Uri.encode(address.orEmpty())
        // Example: lat 43.25, lng 76.95 and address "Abay 10" give
        // geo:43.25,76.95?q=43.25,76.95(Abay%2010); with no coordinates, geo:0,0?q=Abay%2010 asks
        // the maps app to search for the address.
        val uri = if (coordinates != null) {
            "geo:${coordinates.lat},${coordinates.lng}?q=${coordinates.lat},${coordinates.lng}($label)"
        } else "geo:0,0?q=$label"
        startIfHandled(fragment.requireContext(), Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    fun openConstructionProgress(house: ConstructionHouse) =
        mainRouter.runCommands(Forward(Screens.Building.construction(buildingId, house.id, house.name)))

    fun openAirFlight(videoUrl: String) = mainRouter.runCommands(Forward(Screens.Building.airFlight(videoUrl)))

    fun openBuildingAttrs(attrs: List<BuildingAttr>) = mainRouter.runCommands(Forward(Screens.Building.attrs(attrs)))

    fun openBuildingDescription(description: SpannableStringBuilder) = viewModelScope.launch(handler) {
        // Waits for the loaded details to get the title; the description is flattened to plain
        // text, so its spans are dropped.
        val title = loadedData.first().building.actualName
        mainRouter.runCommands(Forward(Screens.description(description.toString(), title)))
    }

    fun openDeveloper(developer: BaseDeveloper) = mainRouter.runCommands(Forward(Screens.developer(developer.id)))

    fun openPhonesScreen(details: BuildingDetails) {
        leadAnalytics.sendCallFromBuildingDetailsEvent()
        // Analytics go out before navigation; the phones screen gets the building's lead phones,
        // with its id as destroysOnExit.
        mainRouter.runCommands(Forward(Screens.phones(phones = details.leadPhones, destroysOnExit = details.id, source = null)))
    }

    /**
     * Uses the id and name passed in, not this view model's own buildingId.
     */
    fun openContactForm(buildingId: Int, buildingName: String) {
        leadAnalytics.sendEmailFromBuildingDetailsEvent()
        mainRouter.runCommands(Forward(Screens.Ask.building(buildingId, buildingName)))
    }

    fun openWhatsApp(activity: Activity, details: BuildingDetails) {
        // Without a WhatsApp phone nothing happens, and no analytics are sent.
        val phone = details.phones.firstOrNull { it.target == BuildingContactPhone.Target.WHATSAPP }?.number ?: return
        leadAnalytics.sendWhatsappFromBuildingDetailsEvent()
        // Only digits stay in the link: "+7 701 000-00-00" becomes wa.me/77010000000.
        startIfHandled(activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/${phone.filter(Char::isDigit)}")))
    }

    /**
     * Shares the building's link.
     */
    fun shareBuilding(fragment: Fragment) = viewModelScope.launch(handler) {
        // The link targets this building and carries the resolver's current deep-link context.
        val deepLink = deepLinkResolver.create(
            DeepLink(DeepLinkNavigation.Building(buildingId), deepLinkResolver.getCurrentDeepLinkContext())
        )
        fragment.shareDeepLink(deepLink)
    }

    private fun startIfHandled(context: Context, intent: Intent) {
        // An intent that no app can handle is dropped, so startActivity cannot throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }

    override fun exit() = mainRouter.exit()

    override fun onCleared() {
        // Stops the router from calling a toggle on a cleared view model.
        signInResultListener?.dispose()
    }

    companion object {
        const val BUILDING_ID_KEY = "building_id"
        const val BUILDING_KEY = "building"
        /**
         * Example: 5 loaded listings get the "more" card and show as 6 items, while 4 stay as they
         * are.
         */
        private const val INITIAL_REALTIES_COUNT = 5
        /**
         * The snapshot's height as a fraction of its width.
         */
        private const val SNAPSHOT_ASPECT = 0.6
    }
}
