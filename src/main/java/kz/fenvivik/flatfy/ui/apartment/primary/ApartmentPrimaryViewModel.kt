/*
 * Backs a new-build layout screen keyed by the apartment id from the saved state. The details,
 * together with the optional building geometry, load once and are shared with replay 1, so
 * leadActions and every details collector reuse one request. The heart reads the repository's
 * favourite ids, and each successful toggle is reported through a shared flow. The snapshot flow
 * replays the last map bitmap. The remaining methods format prices, build display text and turn
 * taps into router commands or external intents.
 */
package kz.fenvivik.flatfy.ui.apartment.primary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.LeadAnalytics
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.details.PrimaryMarketApartmentDetails
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPricePerSqM
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.lead.LeadAction
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.modules.apartment.usecase.PrimaryMarketApartmentDetailsData
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService
import com.jalvomex.sdk.service.deeplink.DeepLink
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver
import com.jalvomex.sdk.usecase.GetLeadActionsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.apartment.createObjectSnapshot
import kz.fenvivik.flatfy.ui.ask.layout.AskLayoutUiData
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.localizedName
import kz.fenvivik.flatfy.ui.common.extensions.shareDeepLink
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.map.MapObjectData

/**
 * A new-build layout: the apartment passed in (or loaded by its id), its details with the
 * building's geometry, the heart, the currency, the map snapshot and the ways to contact the
 * developer.
 */
class ApartmentPrimaryViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    private val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val getLeadActionsUseCase: GetLeadActionsUseCase,
    private val appFeaturesService: AppFeaturesService,
    private val debugService: DebugService,
    private val currencyHolder: CurrencyHolder,
    private val deepLinkResolver: DeepLinkResolver,
    private val mapboxSDK: MapboxSDK,
    private val jalvomexMapFactory: JalvomexMapFactory,
    private val preferences: JalvomexPreferences,
    private val leadAnalytics: LeadAnalytics,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * The id is required. When the argument is missing, checkNotNull throws IllegalStateException
     * with "No apartment id", so the view model cannot be created without it.
     */
    internal val apartmentId: ApartmentId = checkNotNull(savedStateHandle[Screens.ARG_APARTMENT_ID]) { "No apartment id" }
    /**
     * Optional. When present, apartment emits it without asking the repository.
     */
    private val passedApartment: PrimaryMarketApartment? = savedStateHandle[Screens.ARG_APARTMENT]

    /**
     * A cold flow: when no apartment was passed, each new collector calls getApartment again. The
     * cast throws ClassCastException if the repository returns another apartment type.
     */
    val apartment: Flow<PrimaryMarketApartment> = flow {
        emit(passedApartment ?: apartmentRepository.getApartment(apartmentId) as PrimaryMarketApartment)
    }

    private val details: Flow<PrimaryMarketApartmentDetailsData> = flow {
        val details = apartmentRepository.getPrimaryMarketApartmentDetails(apartmentId.id)
        // A failed geometry lookup becomes null so the details still load. A failure of the
        // details request itself is not caught and ends the flow with that error.
        val buildingGeo = runCatching { geoRepository.getBuildingGeo(details.building.id) }.getOrNull()
        emit(PrimaryMarketApartmentDetailsData(details, buildingGeo))
    }.shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    val leadActions: Flow<List<LeadAction>> = details.map { getLeadActionsUseCase.getLeadActions(it.details) }

    /** The new state of the heart after each toggle the server took. */
    private val _favoriteToggleState = MutableSharedFlow<Boolean>()
    /**
     * There is no replay, so a toggle emitted while nothing collects is dropped.
     */
    val favoriteToggleState: Flow<Boolean> = _favoriteToggleState.asSharedFlow()

    /**
     * Replay 1 lets a view recreated after the snapshot was taken still receive the latest bitmap.
     */
    private val _snapshot = MutableSharedFlow<Bitmap>(replay = 1)
    val snapshot: Flow<Bitmap> = _snapshot.asSharedFlow()

    val currentCurrency: StateFlow<Currency> = currencyHolder.currentCurrency

    fun getPrimaryApartmentDetails(): Flow<PrimaryMarketApartmentDetailsData> = details

    /**
     * distinctUntilChanged stops changes to other ids in the set from re-emitting the same boolean
     * for this apartment.
     */
    fun isFavorite(): Flow<Boolean> =
        apartmentRepository.favoriteApartmentsIds.map { apartmentId in it }.distinctUntilChanged()

    /** A heart needs a signed-in user: without one the sign-in screen opens. */
    fun toggleFavorite() {
        viewModelScope.launch(handler) {
            // The state is read before the call, and the emitted value is its negation: false
            // before gives true after. If the toggle throws any other exception, it goes to
            // handler and nothing is emitted.
            val isFavorite = apartmentId in apartmentRepository.favoriteApartmentsIds.value
            try {
                // The first callback runs the router commands the use case hands back; the second
                // does nothing.
                favoriteApartmentsUseCase.toggleApartmentFavoriteState(apartmentId, { mainRouter.runCommands(*it.toRouterCommands()) }, {})
                _favoriteToggleState.emit(!isFavorite)
            } catch (e: UnauthorizedAddApartmentToFavoritesException) {
                mainRouter.runCommands(Forward(Screens.auth))
            }
        }
    }

    fun isAlternativeCurrencyAvailable(): Boolean = appFeaturesService.isCurrencyChangeAvailable

    fun getNotUsdCurrencyName(): String = JalvomexApplication.currencySettings.notDollar().localizedName()

    fun getUsdCurrencyName(): String = Currency.USD.localizedName()

    fun handleCurrencyNotUsdSelected() {
        // Choosing a currency that is already shown does nothing, because toggleCurrency only
        // flips between the two. Selecting USD while USD is current leaves it unchanged.
        if (currentCurrency.value == Currency.USD) currencyHolder.toggleCurrency()
    }

    fun handleCurrencyUsdSelected() {
        if (currentCurrency.value != Currency.USD) currencyHolder.toggleCurrency()
    }

    /** Layout prices are in the country's own currency and are shown in the one in use. */
    fun formatPricePerAll(price: Int): String = currency.formatPrice(PriceFormatting.exchangeAndFormat(price))

    /**
     * Converts the price the same way as formatPricePerAll, then passes the localized square-metre
     * unit to the formatter.
     */
    fun formatPricePerSqm(price: Int, resources: Resources): String =
        currency.formatPricePerSqM(PriceFormatting.exchangeAndFormat(price), resources.getString(R.string.sqm))

    /** Each house the layout is built in, with its number of floors where known. */
    fun extractHousesAndFloors(details: PrimaryMarketApartmentDetails, resources: Resources): List<HouseAndFloor> =
        details.houseVariants.map { variant ->
            val house = variant.house
            // A house without a floor count gets no floors text. A known count uses the
            // floors_count plural with the count as both quantity and argument.
            val floors = house.floorCount?.let { resources.getQuantityString(R.plurals.floors_count, it, it) }
            // Null parts are dropped before joining. A house named "Block 2" with 9 floors gives
            // "Block 2: " followed by the plural text. A house with only a floor count gives just
            // the plural text, and one with neither gives "".
            HouseAndFloor(listOfNotNull(house.name, floors).joinToString(": "))
        }

    /**
     * With ids visible, id 42 and text "Layout" give "[42] Layout".
     */
    fun textWithOptionalApartmentId(text: String): String =
        if (preferences.isIdVisible()) "[${apartmentId.id}] $text" else text

    fun createSnapshot(context: Context, data: PrimaryMarketApartmentDetailsData) {
        viewModelScope.launch(handler) {
            // Without building geometry there are no coordinates to frame, so no snapshot is taken
            // and snapshot emits nothing.
            val coordinates = data.buildingGeo?.coordinates ?: return@launch
            // The country is read once and used both for the map and for the style, so the two
            // agree.
            val country = geoRepository.country.value
            val map = jalvomexMapFactory.createObjectMap(
                buildingId = data.details.building.id,
                apartmentId = data.details.layoutId,
                osmHouseId = null,
                offerType = filterRepository.objectOfferType.value,
                buildingHouses = data.buildingGeo.houses,
                currentCoordinate = coordinates,
                country = country,
                locale = JalvomexApplication.sdkLocale,
            )
            // A failure in map creation or rendering goes to handler, and no bitmap is emitted.
            _snapshot.emit(mapboxSDK.createObjectSnapshot(context, map, country, debugService, data.buildingGeo, coordinates))
        }
    }

    fun openGallery(images: List<Image>) {
        mainRouter.runCommands(Forward(Screens.gallery(images)))
    }

    fun openBuildingDetails(building: ApartmentBuilding) {
        mainRouter.runCommands(Forward(Screens.Building.details(building.id)))
    }

    fun openDeveloper(developer: BaseDeveloper) {
        mainRouter.runCommands(Forward(Screens.developer(developer.id)))
    }

    fun openAskDeveloperForm(developer: BaseDeveloper) {
        mainRouter.runCommands(Forward(Screens.Ask.developer(developer)))
    }

    fun openPhonesScreen(details: PrimaryMarketApartmentDetails) {
        // The phones screen gets the details' lead phones and the building id. The analytics event
        // is sent after navigating, tagged with this apartment's type.
        mainRouter.runCommands(Forward(Screens.phones(details.leadPhones, details.building.id, null)))
        leadAnalytics.sendCallFromFlatDetailsEvent(apartmentType = apartmentId.type.toAnalytics())
    }

    fun openContactForm(details: PrimaryMarketApartmentDetails) {
        // Only the layout's fields are copied for the form; unit type name, area, price and image
        // URL may each be null.
        val data = AskLayoutUiData(
            layoutId = details.layoutId,
            buildingId = details.building.id,
            layoutTitle = details.unitType?.name,
            buildingTitle = details.building.actualName,
            area = details.area,
            price = details.minPrice,
            imageUrl = details.image.fit(Image.Size.Smallest)?.url,
        )
        mainRouter.runCommands(Forward(Screens.Ask.layout(data)))
    }

    fun openWhatsApp(activity: Activity, details: PrimaryMarketApartmentDetails) {
        // If the details list no WhatsApp phone, nothing opens.
        val number = details.phones.firstOrNull { it.target == BuildingContactPhone.Target.WHATSAPP }?.number ?: return
        // Only the digits of the number are put after the prefix, so "+1 (23) 45-67" contributes
        // "1234567".
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + number.filter(Char::isDigit))))
    }

    fun shareApartment(fragment: Fragment) {
        viewModelScope.launch(handler) {
            // The link targets this apartment within the current deep-link context. Creating it
            // suspends, so sharing happens inside the coroutine.
            val deepLink = deepLinkResolver.create(
                DeepLink(DeepLinkNavigation.Apartment(apartmentId), deepLinkResolver.getCurrentDeepLinkContext())
            )
            fragment.shareDeepLink(deepLink)
        }
    }

    /** The layout on the map, at its building. */
    fun openMapPullUp(apartment: PrimaryMarketApartmentDetailsData, resources: Resources) {
        // Without building geometry there is no position to show, so nothing opens.
        val coordinates = apartment.buildingGeo?.coordinates ?: return
        val details = apartment.details
        // A missing, zero or negative area is left out. The subtitle joins the unit type name and
        // the area with the default ", " separator, or holds just the one that exists.
        val area = details.area?.takeIf { it > 0 }?.let { resources.getString(R.string.sqm_format).format(it) }
        val data = MapObjectData.Apartment(
            iconUrl = details.image.fit(Image.Size.Smallest)?.url,
            title = details.building.actualName,
            subtitle = listOfNotNull(details.unitType?.name, area).joinToString(),
            buildingId = details.building.id,
            realtyId = details.layoutId,
            houseId = details.houseVariants.map { it.house.id },
            osmHouseId = null,
            latitude = coordinates.lat,
            longitude = coordinates.lng,
        )
        mainRouter.runCommands(Forward(Screens.mapObject(data)))
    }

    override fun exit() {
        // Closing the screen is a plain router exit, with no state saved here.
        mainRouter.exit()
    }
}
