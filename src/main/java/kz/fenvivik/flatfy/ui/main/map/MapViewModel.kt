/*
 * Drives the map tab. On start it aims the camera at the country's default city, keeps the shared
 * main map's filtered objects updating, and moves the camera to any place chosen later. A tap goes
 * to the main map, which picks the pull-up to open. The tap's coordinate and zoom are kept so that
 * a pull-up can ask, through MapPullUpRouter events, to put the camera back. The fragment feeds
 * each loaded style to initializeMap and applies every camera emitted here.
 */
package kz.fenvivik.flatfy.ui.main.map

import androidx.lifecycle.viewModelScope
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.modules.common.SharedViewModelFactory
import com.jalvomex.sdk.modules.map.MainMap
import com.jalvomex.sdk.modules.map.model.MapPullUpNavigation
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter
import ua.lun.turfkmp.core.LngLatDefinable

/**
 * The map tab: the main map on the country's style, looking at the country's main city at first;
 * a tap opens the pull-up of what was tapped, and the map follows what the pull-ups ask.
 */
class MapViewModel @Inject constructor(
    mainRouter: MainRouter,
    private val mapPullUpRouter: MapPullUpRouter,
    private val geoRepository: GeoRepository,
    private val mapAnalytics: MapAnalytics,
    sharedViewModelFactory: SharedViewModelFactory,
) : BaseViewModel() {

    private val mainMapViewModel = sharedViewModelFactory.createMainMapSharedViewModel()

    val mainMap: MainMap get() = mainMapViewModel.mainMap

    /**
     * The country's style, anew when the country changes.
     */
    val styleUrl: Flow<String> = geoRepository.country.map { mainMapViewModel.getStyleUrl(MapStyleType.NORMAL) }

    /**
     * replay = 1 keeps the latest camera for a collector that subscribes later, such as a
     * recreated map view.
     */
    private val _camera = MutableSharedFlow<MapCamera>(replay = 1)

    /**
     * Where the map is to look.
     */
    val camera: Flow<MapCamera> = _camera.asSharedFlow()

    /**
     * Holds the camera of the last tap that opened a pull-up. It is null until then, so
     * RestoreCamera does nothing before the first such tap.
     */
    private var selectedObjectCamera: MapCamera? = null

    init {
        viewModelScope.launch(handler) {
            // No default city, or no centre, means no starting camera; a failed lookup goes to
            // handler.
            val cityId = geoRepository.country.value.defaultCityId ?: return@launch
            val center = geoRepository.getGeoObject(cityId).center ?: return@launch
            _camera.emit(MapCamera(center, CITY_ZOOM))
        }
        mapPullUpRouter.events.onEach { event ->
            when (event) {
                MapPullUpRouter.Event.PullUpClosed -> mainMapViewModel.clearSelection()
                MapPullUpRouter.Event.RestoreCamera -> selectedObjectCamera?.let { _camera.emit(it) }
            }
        }.launchIn(viewModelScope)
        // Collects the main map's filtered-object updates for the whole lifetime of the view
        // model.
        mainMapViewModel.filteredObjectsUpdates().launchIn(viewModelScope)
        // A place chosen later (in search or the filter) brings the map to it.
        mainMapViewModel.geoFilter.drop(1).filterNotNull().onEach { geoFilter ->
            try {
                geoRepository.getGeoObject(geoFilter.geoObjectId).center?.let { _camera.emit(MapCamera(it, CITY_ZOOM)) }
            } catch (e: AppError) {
                // Catching here keeps the collection alive. An exception escaping onEach would end
                // launchIn's coroutine, and later places would no longer move the map.
                handler.handleException(coroutineContext, e)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Called after every style load, so initialising, attaching and the view event repeat on each
     * style change.
     */
    fun initializeMap(style: MapboxStyle, resources: JalvomexMapResources, mapView: MapboxMapView) {
        mainMap.initialize(style, MapStyleType.NORMAL, resources)
        mainMap.attachMapView(mapView)
        sendViewEvent()
    }

    override fun sendViewEvent() = mapAnalytics.sendViewEvent()

    fun handleMapTap(point: MapPoint, coordinate: LngLatDefinable, zoom: Double, mapView: MapboxMapView) {
        viewModelScope.launch(handler) {
            val navigation = mainMapViewModel.handleMapTap(point, mapView)
            // Saves the tapped coordinate, not the object's own centre, along with the zoom at the
            // time of the tap.
            if (navigation != MapPullUpNavigation.Hide) selectedObjectCamera = MapCamera(coordinate, zoom)
            // zoom.toInt() drops the fraction, so a zoom of 14.8 is sent as 14.
            if (navigation is MapPullUpNavigation.OSMHouse) mapAnalytics.sendOsmHouseSelectEvent(zoom.toInt())
            mapPullUpRouter.navigate(navigation)
        }
    }

    private companion object {
        const val CITY_ZOOM = 11.0
    }
}
