/*
 * Drives the detail screen for a single secondary-market apartment. The required apartment id and
 * an optional preloaded apartment come from the SavedStateHandle. Cold flows load the apartment
 * and its details, and loading the details also pushes lead actions into a replayed shared flow,
 * so leadActions emits only after secondaryApartmentDetails has been collected. Currency choice
 * goes through CurrencyHolder, which the price formatters read. createSnapshot renders a static
 * map bitmap into the snapshot flow, and the remaining methods issue Forward or exit commands on
 * mainRouter.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.analytics.generated.LeadAnalytics
import com.jalvomex.domain.mock.ApartmentMock
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.domain.model.currency.formatPricePerSqM
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.lead.LeadAction
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.snapshot.toMbxAndroidSnapshot
import com.jalvomex.sdk.modules.apartment.usecase.GetSecondaryMarketApartmentDetailsDataUseCase
import com.jalvomex.sdk.modules.apartment.usecase.SecondaryMarketApartmentDetailsData
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService
import com.jalvomex.sdk.service.deeplink.DeepLink
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver
import com.jalvomex.sdk.service.useractivity.UserActivityService
import com.jalvomex.sdk.usecase.GetLeadActionsUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayHeight
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayWidth
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.localizedName
import kz.fenvivik.flatfy.ui.common.extensions.shareDeepLink
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.map.getMapResources
import kz.fenvivik.flatfy.ui.map.MapObjectData
import javax.inject.Inject

/**
 * Built by injection. Construction throws if the saved state lacks an apartment id, so every
 * screen that opens this must supply APARTMENT_ID_KEY.
 */
class ApartmentSecondaryViewModel @Inject constructor(
    internal val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val secondaryMarketDetailsUseCase: GetSecondaryMarketApartmentDetailsDataUseCase,
    private val getLeadActionsUseCase: GetLeadActionsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val appFeaturesService: AppFeaturesService,
    private val debugService: DebugService,
    private val userActivityService: UserActivityService,
    private val currencyHolder: CurrencyHolder,
    private val deepLinkResolver: DeepLinkResolver,
    private val mapboxSDK: MapboxSDK,
    private val jalvomexMapFactory: JalvomexMapFactory,
    private val preferences: JalvomexPreferences,
    private val leadAnalytics: LeadAnalytics,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Argument keys read from the SavedStateHandle during construction.
     */
    companion object {
        const val APARTMENT_KEY = "apartment"
        const val APARTMENT_ID_KEY = "apartment_id"

        /**
         * Passed as the destroysOnExit value when opening the phones screen.
         */
        private const val NO_BUILDING_ID = -1
    }

    /**
     * Read once at construction, so later changes to the preference are not seen until a new
     * ViewModel is created.
     */
    private val isIdVisibleEnabled = preferences.isIdVisible()

    /**
     * Missing id throws IllegalStateException while the ViewModel is being built, before any flow
     * runs.
     */
    private val apartmentId: ApartmentId = savedStateHandle[APARTMENT_ID_KEY] ?: run {
        throw IllegalStateException("Apartment and apartmentId is null")
    }
    /**
     * Optional preloaded apartment; when present, neither the mock nor the repository is
     * consulted.
     */
    private val _apartment: SecondaryMarketApartment? = savedStateHandle[APARTMENT_KEY]

    val userRealtyState: Flow<Boolean> = userRealtiesUseCase.getPublishedUserRealtyState(apartmentId)

    /**
     * Cold flow, so each new collector reruns it: the apartment is fetched again unless it was
     * preloaded, and ObjectOpen is tracked again. The source is chosen in order: the preloaded
     * value, then the mock when fake apartments are enabled, then the repository.
     */
    val apartment: Flow<SecondaryMarketApartment> = flow {
        val apartment = _apartment ?: if (preferences.isFakeApartmentsEnabled) {
            ApartmentMock.secondaryMarketApartment
        } else {
            apartmentRepository.getApartment(apartmentId)
        }
        // A result of another apartment type ends the flow without a value and without tracking
        // activity.
        if (apartment !is SecondaryMarketApartment) return@flow
        userActivityService.trackUserActivity(UserActivity.ObjectOpen(apartmentId))
        emit(apartment)
    }.catch {
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * For non-secondary ids the flow is empty and leadActions never emits.
     */
    val secondaryApartmentDetails: Flow<SecondaryMarketApartmentDetailsData> = flow {
        if (apartmentId.type != ApartmentType.SECONDARY_MARKET) return@flow
        val apartmentDetails = secondaryMarketDetailsUseCase.getApartmentDetailsData(
            apartmentId = apartmentId.id,
            shouldLoadSurroundings = true
        ).also {
            // Lead actions are emitted before the details. _leadActions is declared further down,
            // but this body runs only on collection, after construction has initialised it.
            getLeadActionsUseCase.getLeadActions(it.details).also { leadActions ->
                _leadActions.emit(leadActions)
            }
        }
        emit(apartmentDetails)
    }.catch {
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * replay = 1 lets a collector that subscribes after the details load still receive the latest
     * list.
     */
    private val _leadActions = MutableSharedFlow<List<LeadAction>>(replay = 1)
    val leadActions = _leadActions.asSharedFlow()

    /**
     * Fixed at construction from the feature service.
     */
    val isAlternativeCurrencyAvailable: Boolean = appFeaturesService.isCurrencyChangeAvailable
    val notUsdCurrencyName = JalvomexApplication.currencySettings.notDollar().localizedName()
    val usdCurrencyName = Currency.USD.localizedName()
    val currentCurrency: StateFlow<Currency> = currencyHolder.currentCurrency

    /**
     * replay = 1 so a view that resubscribes, for example after recreation, gets the last rendered
     * bitmap.
     */
    private val _snapshot = MutableSharedFlow<Bitmap>(replay = 1)
    val snapshot: SharedFlow<Bitmap> = _snapshot.asSharedFlow()

    /**
     * toggleCurrency flips the currency, so the guard keeps repeated taps on an already selected
     * option from switching it back.
     */
    fun handleCurrencyNotUsdSelected() {
        if (currentCurrency.value == Currency.USD) {
            currencyHolder.toggleCurrency()
        }
    }

    /**
     * Mirror of the check above: toggles only when the current currency is not USD.
     */
    fun handleCurrencyUsdSelected() {
        if (currentCurrency.value != Currency.USD) {
            currencyHolder.toggleCurrency()
        }
    }

    /**
     * Each formatter runs the number through PriceFormatting and then wraps it using the current
     * currency.
     */
    fun formatPricePerAll(price: Long): String {
        return currency.formatPrice(
            price = PriceFormatting.format(price)
        )
    }

    fun formatPricePerMonth(price: Long, perMonth: String): String {
        return currency.formatPriceForMonth(
            price = PriceFormatting.format(price),
            monthText = perMonth
        )
    }

    fun formatPricePerSqm(price: Int, resources: Resources): String {
        return currency.formatPricePerSqM(
            price = PriceFormatting.format(price),
            squareMeterSymbol = resources.getString(R.string.sqm)
        )
    }

    /**
     * With the preference on and id 123, "Flat" becomes "[123] Flat"; otherwise the text is
     * returned unchanged.
     */
    fun textWithOptionalApartmentId(text: String): String {
        return buildString {
            if (isIdVisibleEnabled) {
                append("[${apartmentId.id}]")
                append(" ")
            }
            append(text)
        }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled with the ViewModel. It returns without
     * emitting if the country or the coordinates are unknown. Otherwise the finished snapshot
     * bitmap is pushed to the snapshot flow.
     */
    fun createSnapshot(context: Context, apartmentDetailsData: SecondaryMarketApartmentDetailsData) {
        viewModelScope.launch(handler) {
            // The snapshot is sized to the full display, from 0,0 to the display width and height.
            val snapshotter = mapboxSDK.getMapSnapshotter().apply {
                setSize(
                    MapRect(
                        left = 0.0,
                        top = 0.0,
                        right = getDisplayWidth(context),
                        bottom = getDisplayHeight(context)
                    )
                )
            }
            // No country means no style URL can be resolved, so no snapshot is produced.
            val country = geoRepository.country.value ?: return@launch
            // Building coordinates take precedence over the apartment's own; if both are null,
            // nothing is rendered.
            val coordinates = apartmentDetailsData.buildingGeo?.coordinates ?: apartmentDetailsData.details.coordinates ?: return@launch
            val map = jalvomexMapFactory.createObjectMap(
                buildingId = apartmentDetailsData.details.building?.id,
                apartmentId = apartmentDetailsData.details.realtyId,
                osmHouseId = apartmentDetailsData.details.osmHouseId,
                offerType = filterRepository.objectOfferType.value,
                buildingHouses = apartmentDetailsData.buildingGeo?.houses,
                currentCoordinate = coordinates,
                country = country,
                locale = JalvomexApplication.sdkLocale
            )
            // The camera is built against the snapshotter, using the building geometry when it
            // exists.
            val camera = map.buildMapCamera(
                mapSnapshotterCameraBuilder = snapshotter,
                buildingGeoMapContent = apartmentDetailsData.buildingGeo,
                buildingCoordinates = coordinates
            )
            // styleReady lets the object map add its content to the style before the image is
            // captured.
            snapshotter.createSnapshot(
                styleUri = JalvomexMapStyleURLResolver.resolve(
                    product = BuildConfig.PRODUCT_ENV,
                    country = country,
                    styleType = MapStyleType.NORMAL,
                    alwaysUseStreetMapStyle = debugService.useDevStreetsMapStyle
                ),
                cameraOptions = camera,
                styleReady = { style -> map.initialize(style, MapStyleType.NORMAL, context.getMapResources()) }
            ).also { _snapshot.emit(it.toMbxAndroidSnapshot().bitmap) }
        }
    }

    /**
     * The deep link targets this apartment id in the current deep link context. The fragment is
     * held by the coroutine until the link has been created and shared.
     */
    fun shareApartment(fragment: ApartmentSecondaryFragment) {
        viewModelScope.launch {
            val deepLink = deepLinkResolver.create(
                DeepLink(
                    navigation = DeepLinkNavigation.Apartment(apartmentId),
                    deepLinkContext = deepLinkResolver.getCurrentDeepLinkContext()
                )
            )
            fragment.shareDeepLink(deepLink)
        }
    }

    /**
     * Each open method pushes a new screen on top of the current one through a Forward command.
     */
    fun openGallery(images: List<Image>) {
        mainRouter.runCommands(Forward(Screens.gallery(images)))
    }

    fun openBuildingDetails(building: ApartmentBuilding) {
        mainRouter.runCommands(Forward(Screens.Building.details(building.id)))
    }

    fun openDeveloper(developer: BaseDeveloper) {
        mainRouter.runCommands(Forward(Screens.developer(developer.id)))
    }

    fun openDescription(description: String, title: String) {
        mainRouter.runCommands(Forward(Screens.description(description, title)))
    }

    /**
     * The analytics event is sent right after the navigation command, tagged with this apartment's
     * type.
     */
    fun openPhonesScreen(details: SecondaryMarketApartmentDetails) {
        mainRouter.runCommands(
            Forward(
                Screens.phones(
                    phones = details.leadPhones,
                    destroysOnExit = NO_BUILDING_ID,
                    source = null
                )
            )
        )
        leadAnalytics.sendCallFromFlatDetailsEvent(
            apartmentType = apartmentId.type.toAnalytics(),
        )
    }

    /**
     * Открывает pullUpView на экране карты.
     *
     * @param apartmentData данные об объекте недвижимости.
     * @param resources - контейнер для получения строковых ресурсов.
     */
    fun openMapPullUp(apartmentData: SecondaryMarketApartmentDetailsData, resources: Resources) {
        // Zero or negative area leaves the area out of the subtitle.
        val area = apartmentData.details.area

        // Prefers the apartment's own address and falls back to the building's address.
        val address = apartmentData.details.address ?: apartmentData.details.building?.address

        val unitType = apartmentData.details.getUnitType(resources)

        // Uses the address when it is non-blank; otherwise the title is the unit type.
        val title = buildString {
            if (address.isNullOrBlank().not()) {
                append(address)
            } else {
                append(unitType)
            }
        }

        // With an address title and area 54.0, the subtitle is the unit type, ", ", then 54.0
        // formatted by sqm_format. With area 0 it is just the unit type. When the title already is
        // the unit type, only the area is shown, or nothing if the area is 0.
        val subtitle = buildString {
            // Compares the text itself, so an address that reads the same as the unit type is
            // treated like a missing address.
            if (title != unitType) {
                append(unitType)
                if (area > 0.0) {
                    append(", ")
                    append(String.format(resources.getString(R.string.sqm_format), area))
                }
            } else if (area > 0.0) {
                append(String.format(resources.getString(R.string.sqm_format), area))
            }
        }

        // The exceptions thrown below for missing coordinates are recorded here instead of
        // crashing, and no navigation happens in that case.
        val handler = CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        viewModelScope.launch(handler) {
            // Latitude and longitude each prefer the building geometry, then the apartment
            // coordinates.
            val lat = apartmentData.buildingGeo?.coordinates?.lat ?: apartmentData.details.coordinates?.lat
            ?: throw IllegalArgumentException("Latitude for ${apartmentData.details.id} is null")

            val lng = apartmentData.buildingGeo?.coordinates?.lng ?: apartmentData.details.coordinates?.lng
            ?: throw IllegalArgumentException("Longitude for ${apartmentData.details.id} is null")

            // The first image at its smallest size, or null when there are no images.
            val iconUrl = apartmentData.details.images.firstOrNull()?.fit(Image.Size.Smallest)?.url

            mainRouter.runCommands(
                Forward(
                    Screens.mapObject(
                        MapObjectData.Apartment(
                            iconUrl = iconUrl,
                            title = title,
                            subtitle = subtitle,
                            buildingId = apartmentData.details.building?.id ?: apartmentData.buildingGeo?.buildingId,
                            realtyId = apartmentData.details.realtyId,
                            houseId = listOfNotNull(apartmentData.details.house?.id),
                            osmHouseId = apartmentData.details.osmHouseId,
                            latitude = lat,
                            longitude = lng
                        )
                    )
                )
            )
        }
    }

    /**
     * Leaves this screen through the main router.
     */
    override fun exit() {
        mainRouter.exit()
    }
}
