/*
 * Puts a Mapbox MapView under the steps and hands its style and view to the view model each time a
 * style loads. A separate coroutine moves the camera to each position the view model emits.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.jalvomex.sdk.map.extensions.toCameraOptions
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidMapView
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidStyle
import com.mapbox.maps.MapView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.main.map.getMapResources

/**
 * The map under the onboarding's steps.
 */
@AndroidEntryPoint
class MapOnBoardBgFragment : Hilt_MapOnBoardBgFragment(0) {

    private val viewModel: MapOnBoardBgViewModel by viewModels()

    override val binding: ViewBinding get() = ViewBinding { requireView() }

    /**
     * The view is made in code, hence layout 0 in the constructor; setupViews casts requireView
     * back to MapView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapView(inflater.context)

    override fun setupViews() {
        val mapView = requireView() as MapView
        val mapboxMap = mapView.mapboxMap
        viewLifecycleOwner.lifecycleScope.launch {
            // Each style URL loads a style, and initializeMap runs in the load callback, so the
            // SDK map is only set up with a loaded style.
            viewModel.styleUrl.collect { url ->
                mapboxMap.loadStyle(url) { style ->
                    viewModel.initializeMap(MbxAndroidStyle(style), mapView.getMapResources(), MbxAndroidMapView(mapView))
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.camera.collect { mapboxMap.setCamera(it.toCameraOptions()) }
        }
    }
}
