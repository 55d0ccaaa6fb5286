/*
 * Builds each map by combining the dependencies held since construction with the caller's
 * arguments. Nothing is cached, so every call constructs a new map instance. Project and object
 * maps get only appConfig.productEnv, while the main, onboarding and realty form maps receive the
 * whole config.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.modules.apartment.map.ObjectMap
import com.jalvomex.sdk.modules.building.map.ProjectMap
import com.jalvomex.sdk.modules.map.MainMap
import com.jalvomex.sdk.modules.onboarding.map.OnboardingMap
import com.jalvomex.sdk.modules.realtyform.map.RealtyFormMap
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.debug.DebugService
import kotlinx.coroutines.CoroutineScope
import ua.lun.turfkmp.core.LngLatDefinable

/**
 * One instance holds the app-wide services, and every map it creates draws on the same MapboxSDK.
 */
internal class JalvomexMapFactoryImpl(
    private val mapboxSDK: MapboxSDK,
    private val appConfig: AppConfig,
    private val appState: AppState,
    private val geoRepository: GeoRepository,
    private val debugService: DebugService,
    private val coroutineScope: CoroutineScope,
) : JalvomexMapFactory {

    /**
     * The main map is the only map given the coroutine scope.
     */
    override fun createMainMap() = MainMap(mapboxSDK, appConfig, appState, debugService, coroutineScope)

    /**
     * This map gets no appState, and from the config only productEnv is passed.
     */
    override fun createProjectMap(buildingId: Int, objectOfferType: ObjectOfferType, country: Country, locale: Locale) =
        ProjectMap(mapboxSDK, buildingId, objectOfferType, country, locale, appConfig.productEnv, debugService)

    /**
     * The onboarding map is the only map given the geo repository.
     */
    override fun createOnboardingMap() = OnboardingMap(mapboxSDK, geoRepository, appConfig)

    override fun createRealtyFormMap() = RealtyFormMap(mapboxSDK, appState, appConfig)

    /**
     * The caller's arguments are forwarded in declaration order, and productEnv and the debug
     * service are appended after them.
     */
    override fun createObjectMap(
        buildingId: Int?,
        apartmentId: Int,
        osmHouseId: Long?,
        offerType: ObjectOfferType,
        buildingHouses: List<Long>?,
        currentCoordinate: LngLatDefinable,
        country: Country,
        locale: Locale,
    ) = ObjectMap(
        mapboxSDK, buildingId, apartmentId, osmHouseId, offerType, buildingHouses, currentCoordinate, country, locale,
        appConfig.productEnv, debugService,
    )
}
