/*
 * Checks the main map against a cut-down style loaded into a Robolectric MapView: initialize adds
 * local sources, runtime layers and a pin image, and the selectedBuildingId and
 * highlightedGeoObjectId properties rewrite paint and filter expressions on the style. A second
 * test points the camera at the GeoJSON building and checks that a tap there resolves to a
 * project-house interaction.
 */
package com.jalvomex.sdk.map

import android.app.Application
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.jalvomex.JalvomexMapInteractionType
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidMapView
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidStyle
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainMapTest {

    private val fixture = MapTestFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun mainMapSetsUpTheStyleAndFollowsItsState() {
        val map = fixture.sdk.jalvomexMapFactory.createMainMap()
        val (_, style) = fixture.mapViewWithStyle(STYLE)

        // The map writes through MbxAndroidStyle into the same Style object that the asserts below
        // read.
        map.initialize(MbxAndroidStyle(style), MapStyleType.NORMAL, fixture.resources())

        // The tile source came with the style; the local sources and the runtime layers are added.
        listOf("local-user-realty-points", "local-selected-building-3d-model").forEach { assertTrue(it, style.styleSourceExists(it)) }
        listOf("project-3d-model", "marker-user-realty").forEach { assertTrue(it, style.styleLayerExists(it)) }
        assertTrue(style.hasStyleImage("user_realty_pin"))

        map.selectedBuildingId = 7
        // The colour is a case on buildingId: building 7 gets rgba(0,0,2), which is 0xFF000002,
        // the second colour from MapTestFixture.resources().
        val color = style.getStyleLayerProperty("house-project-3d", "fill-extrusion-color").value.toJson()
        assertTrue(color, color.startsWith("""["case",["==",["get","buildingId"],7],["rgba",0,0,2,1.0]"""))

        // Highlighting wraps the style's own city filter in an all together with an exclusion of
        // geo object 11; setting null restores the original filter unchanged.
        map.highlightedGeoObjectId = 11
        assertEquals(
            """["all",["==","class","city"],["!=","geo_object_id",11]]""",
            style.getStyleLayerProperty("geo-name-city", "filter").value.toJson(),
        )
        map.highlightedGeoObjectId = null
        assertEquals("""["==","class","city"]""", style.getStyleLayerProperty("geo-name-city", "filter").value.toJson())
    }

    @Test
    fun tapOnAProjectHouseIsAProjectHouseInteraction() = runBlocking {
        val map = fixture.sdk.jalvomexMapFactory.createMainMap()
        val (mapView, style) = fixture.mapViewWithStyle(STYLE)
        map.initialize(MbxAndroidStyle(style), MapStyleType.NORMAL, fixture.resources())
        map.attachMapView(MbxAndroidMapView(mapView))
        // Zoom 17, centred on the middle of the building polygon, whose corners run from 76.9 to
        // 76.901 and from 43.2 to 43.201.
        mapView.mapboxMap.setCamera(CameraOptions.Builder().center(Point.fromLngLat(76.9005, 43.2005)).zoom(17.0).build())

        val at = mapView.mapboxMap.pixelForCoordinate(Point.fromLngLat(76.9005, 43.2005))
        // The tap query runs at the screen pixel of that centre, on the same view the map is
        // attached to.
        val interaction = map.getMapTapInteraction(MapPoint(at.x, at.y), MbxAndroidMapView(mapView))

        assertEquals(JalvomexMapInteractionType.PROJECT_HOUSE, interaction?.type)
        // buildingId 7 is read from the feature's GeoJSON properties in STYLE.
        assertEquals(7, interaction?.feature?.getNumberAttribute("buildingId")?.toInt())
        // Off the building nothing is hit.
        assertEquals(null, map.getMapTapInteraction(MapPoint(at.x + 300, at.y), MbxAndroidMapView(mapView)))
    }

    /**
     * The geo-name-city layer starts with the filter ["==","class","city"], which the highlight
     * test expects to see wrapped and then restored.
     */
    private companion object {
        /**
         * A style as the app's style server gives it, cut down: the tile source, a few of the
         * layers the main map knows, and project houses as GeoJSON so taps can find them.
         */
        val STYLE = """
            {"sources": {
              "jalvomex": {"type": "vector", "tiles": ["https://kz-tiles.mapdata.example/rpc/public.jalvomex_app_source/{z}/{x}/{y}.pbf"]},
              "buildings": {"type": "geojson", "data": {"type": "FeatureCollection", "features": [{"type": "Feature",
                "properties": {"buildingId": 7},
                "geometry": {"type": "Polygon", "coordinates": [[[76.9, 43.2], [76.901, 43.2], [76.901, 43.201], [76.9, 43.201], [76.9, 43.2]]]}}]}}
            },
            "layers": [
              {"id": "geo-name-city", "type": "symbol", "source": "jalvomex", "source-layer": "jalvomex_geo_points",
                "filter": ["==", "class", "city"], "minzoom": 5, "maxzoom": 12},
              {"id": "house-sale-3d", "type": "fill-extrusion", "source": "jalvomex", "source-layer": "jalvomex_houses"},
              {"id": "house-project-3d", "type": "fill-extrusion", "source": "buildings"},
              {"id": "marker-user-realty-placeholder", "type": "symbol", "source": "jalvomex"}
            ]}
        """.trimIndent()
    }
}
