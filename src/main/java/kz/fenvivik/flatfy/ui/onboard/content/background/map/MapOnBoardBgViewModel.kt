/*
 * Owns one SDK onboarding map for the view model's whole life, so it outlives the MapView of a
 * recreated fragment. The map's locale follows the repository's locale, and its style URL follows
 * the country. Each non-null geo filter both sets the highlighted geo object and yields a camera
 * on that object's center. The fragment collects the style and camera flows and calls
 * initializeMap once a style loads.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.map

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.modules.onboarding.map.OnboardingMap
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.debug.DebugService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The onboarding's map background: the SDK's onboarding map on the country's style, in its
 * language, with the chosen city highlighted and in view.
 */
class MapOnBoardBgViewModel @Inject constructor(
    mapFactory: JalvomexMapFactory,
    private val geoRepository: GeoRepository,
    private val filterRepository: FilterRepository,
    private val appConfig: AppConfig,
    private val debugService: DebugService,
) : BaseViewModel() {

    private val onboardingMap: OnboardingMap = mapFactory.createOnboardingMap()

    /**
     * Runs after onboardingMap is assigned because Kotlin initializes in textual order; placed
     * above that property, it would see null.
     */
    init {
        geoRepository.locale.onEach(onboardingMap::setLocale).launchIn(viewModelScope)
    }

    /**
     * The chosen country's style, anew when the country changes.
     */
    val styleUrl: Flow<String> = geoRepository.country.map { country ->
        JalvomexMapStyleURLResolver.resolve(appConfig.productEnv, country, MapStyleType.NORMAL, debugService.useDevStreetsMapStyle)
    }

    /**
     * Where the map is to look: the chosen city, which it highlights.
     */
    val camera: Flow<MapCamera> = filterRepository.geoFilter.filterNotNull()
        .mapNotNull { geoFilter ->
            onboardingMap.highlightedGeoObjectId = geoFilter.geoObjectId
            // A geo object without a center emits nothing, so the camera stays where it was.
            geoRepository.getGeoObject(geoFilter.geoObjectId).center?.let { MapCamera(it, CITY_ZOOM) }
        }
        .catch { logWarn("No city to show: $it") }

    /**
     * If initialize throws MapInvalidStyleException, attaching and highlighting are skipped and
     * the exception is only logged.
     */
    fun initializeMap(style: MapboxStyle, resources: JalvomexMapResources, mapView: MapboxMapView) {
        try {
            onboardingMap.initialize(style, MapStyleType.NORMAL, resources)
            onboardingMap.attachMapView(mapView)
            // The camera flow can set the highlight before the map is initialized, so this sets it
            // again from the current filter after attaching.
            filterRepository.geoFilter.value?.let { onboardingMap.highlightedGeoObjectId = it.geoObjectId }
        } catch (e: MapInvalidStyleException) {
            logWarn("The onboarding map has no style: $e")
        }
    }

    private companion object {
        /**
         * City-level zoom, passed with the city's center.
         */
        const val CITY_ZOOM = 10.0
    }
}
