/*
 * Shows one MapObjectData.Apartment on its own map with a card below it. setupViews fills the card
 * from the view model's data, then loads the map style. Only once the style is loaded does it
 * initialise the view model's map, attach the map view and centre the camera on the object.
 */
package kz.fenvivik.flatfy.ui.map

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidMapView
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidStyle
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMapObjectBinding
import kz.fenvivik.flatfy.ui.main.map.getMapResources

@AndroidEntryPoint
class MapObjectFragment : Hilt_MapObjectFragment(R.layout.fragment_map_object) {

    override val binding: FragmentMapObjectBinding by viewBinding(FragmentMapObjectBinding::bind)
    private val viewModel by viewModels<MapObjectViewModel>()

    override fun setupViews() = with(binding) {
        btnMapObjectBack.setOnClickListener { viewModel.exit() }
        // The object comes from the view model, not from arguments read here.
        val data = viewModel.data
        cellMapObject.title = data.title
        cellMapObject.subtitle = data.subtitle
        cellMapObject.image = data.iconUrl
        // The callback runs after the style loads, so the map is initialised and the camera moved
        // only then.
        mapObject.mapboxMap.loadStyle(viewModel.styleUri) { style ->
            viewModel.map.initialize(MbxAndroidStyle(style), MapStyleType.NORMAL, mapObject.getMapResources())
            viewModel.map.attachMapView(MbxAndroidMapView(mapObject))
            mapObject.mapboxMap.setCamera(
                CameraOptions.Builder().center(Point.fromLngLat(data.longitude, data.latitude)).zoom(OBJECT_ZOOM).build()
            )
        }
    }

    private companion object {
        /**
         * Fixed camera zoom used for the object.
         */
        const val OBJECT_ZOOM = 16.0
    }
}
