/*
 * Holds what the map screen for one apartment needs: the apartment read from the screen's
 * arguments, the style URL for the current country, and the SDK's object map built from the
 * apartment's ids and position. All three are set once, when the view model is created. A later
 * change of country or offer type is not picked up until the screen opens again.
 */
package kz.fenvivik.flatfy.ui.map

import androidx.lifecycle.SavedStateHandle
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.modules.apartment.map.ObjectMap
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.debug.DebugService
import javax.inject.Inject
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter
import ua.lun.turfkmp.core.LngLat

/**
 * An object on the app's map: the object map of the SDK pins it and picks out its building and
 * houses.
 */
class MapObjectViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    filterRepository: FilterRepository,
    geoRepository: GeoRepository,
    debugService: DebugService,
    jalvomexMapFactory: JalvomexMapFactory,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Throws IllegalStateException with "No map object" when the screen was opened without this
     * argument.
     */
    val data: MapObjectData.Apartment = checkNotNull(savedStateHandle[Screens.ARG_MAP_OBJECT]) { "No map object" }

    val styleUri: String = JalvomexMapStyleURLResolver.resolve(
        product = BuildConfig.PRODUCT_ENV,
        country = geoRepository.country.value,
        styleType = MapStyleType.NORMAL,
        alwaysUseStreetMapStyle = debugService.useDevStreetsMapStyle,
    )

    /**
     * LngLat takes longitude first. No building houses are passed.
     */
    val map: ObjectMap = jalvomexMapFactory.createObjectMap(
        buildingId = data.buildingId,
        apartmentId = data.realtyId,
        osmHouseId = data.osmHouseId,
        offerType = filterRepository.objectOfferType.value,
        buildingHouses = null,
        currentCoordinate = LngLat(data.longitude, data.latitude),
        country = geoRepository.country.value,
        locale = JalvomexApplication.sdkLocale,
    )

    override fun exit() {
        mainRouter.exit()
    }
}
