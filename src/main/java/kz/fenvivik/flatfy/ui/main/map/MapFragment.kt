/*
 * Hosts the map tab as a bare Mapbox MapView. It loads each style URL the view model gives, then
 * lets the view model set up the main map on it. Taps are forwarded with their screen pixel,
 * coordinate and zoom, and the camera moves wherever the view model says.
 */
package kz.fenvivik.flatfy.ui.main.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.extensions.toCameraOptions
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidMapView
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidStyle
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ua.lun.turfkmp.core.LngLat

/**
 * The map tab: the main map on its style, tappable.
 */
@AndroidEntryPoint
class MapFragment : Hilt_MapFragment() {

    private val viewModel: MapViewModel by viewModels()

    /**
     * The root view is the MapView made in onCreateView, so this cast holds only between view
     * creation and destruction; requireView throws outside that window.
     */
    val mapView: MapView get() = requireView() as MapView

    override val binding: ViewBinding get() = ViewBinding { mapView }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapView(inflater.context)

    override fun setupViews() {
        val mapView = mapView
        val mapboxMap = mapView.mapboxMap
        val mbxMapView = MbxAndroidMapView(mapView)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each new URL loads a style and, once it has loaded, initialises the main map again,
            // which also sends the view analytics event.
            viewModel.styleUrl.collect { url ->
                mapboxMap.loadStyle(url) { style ->
                    viewModel.initializeMap(MbxAndroidStyle(style), mapView.getMapResources(), mbxMapView)
                }
            }
        }
        mapboxMap.addOnMapClickListener { point ->
            val pixel = mapboxMap.pixelForCoordinate(point)
            viewModel.handleMapTap(MapPoint(pixel.x, pixel.y), LngLat(point.longitude(), point.latitude()), mapboxMap.cameraState.zoom, mbxMapView)
            true
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The camera flow replays its latest value, so a camera set before this view existed,
            // or before it was recreated, is applied as soon as collection starts.
            viewModel.camera.collect { mapboxMap.setCamera(it.toCameraOptions()) }
        }
    }
}
