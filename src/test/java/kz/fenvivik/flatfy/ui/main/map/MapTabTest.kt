/*
 * These Robolectric tests check the main map tab. Before each test a stub API server starts on the
 * port from a system property, onboarding is marked passed, a cut-down map style is put into
 * StylePacks under the URL the resolver gives for Country.KZ, and MainActivity is built. Setup
 * waits for a layer and zoom that the app itself sets, so each test starts from a loaded map.
 * Tests tap map coordinates through simulated touches on the MapView, then check which pull-up
 * MainFragment shows, what its list holds, and how style layer properties change. After each test
 * the style registry, held on StylePacks itself and not on the test, is cleared and the server
 * stopped.
 */
package kz.fenvivik.flatfy.ui.main.map

import kz.fenvivik.flatfy.onboardingPassed
import kz.fenvivik.flatfy.signInToSdk
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.stubserver.StubApiServer
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.Style
import com.mapbox.maps.StylePacks
import java.time.Duration
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.di.Injection
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.apartment.secondary.ApartmentSecondaryFragment
import kz.fenvivik.flatfy.ui.main.MainFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullupChildPage
import kz.fenvivik.flatfy.ui.main.map.pullup.building.MapBuildingFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.osm.MapOsmFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.osm.pages.MapOsmPageSaleFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapTabTest {

    private lateinit var server: StubApiServer
    private lateinit var activity: MainActivity

    /**
     * Expects the activity to hold exactly one fragment, the MainFragment, and it to hold exactly
     * one MapFragment child; single() throws otherwise.
     */
    private val mainFragment get() = activity.supportFragmentManager.fragments.single() as MainFragment
    private val mapFragment get() = mainFragment.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
    /**
     * Null while the map has no style loaded.
     */
    private val style: Style? get() = mapFragment.mapView.mapboxMap.style

    @Before
    fun start() {
        server = StubApiServer.start(System.getProperty("jalvomex.api.port")!!.toInt())
        onboardingPassed()
        // Registers STYLE under the key resolved for Country.KZ, the normal style and a false last
        // flag, so the map can find this style under the URL the app resolves.
        StylePacks.styles[JalvomexMapStyleURLResolver.resolve(BuildConfig.PRODUCT_ENV, Country.KZ, MapStyleType.NORMAL, false)] = STYLE
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // STYLE has only "marker-user-realty-placeholder", so the layer "marker-user-realty"
        // exists only once the app's own code has added it; zoom 11.0 is the camera the tests
        // start from.
        waitUntil { style?.styleLayerExists("marker-user-realty") == true && mapFragment.mapView.mapboxMap.cameraState.zoom == 11.0 }
    }

    @After
    fun stop() {
        StylePacks.styles.clear()
        server.stop()
    }

    @Test
    fun theMapTabShowsTheMainMapOfTheCountryLookingAtItsMainCity() {
        val style = style!!
        // Neither these sources nor "project-3d-model" are in STYLE, so these asserts check what
        // the app adds to the style.
        listOf("local-user-realty-points", "local-selected-building-3d-model").forEach { assertTrue(it, style.styleSourceExists(it)) }
        assertTrue(style.styleLayerExists("project-3d-model"))
        // The country's main city is Almaty.
        val center = mapFragment.mapView.mapboxMap.cameraState.center
        assertTrue(center.longitude() in 76.75..77.15 && center.latitude() in 43.1..43.4)
    }

    @Test
    fun aTapOnAHouseOpensItsSaleListingsPageByPage() {
        // Signed in as the stand-in's user, whose draft in this house has no price yet.
        signInToSdk()
        // Takes the user realties from the app's dependency graph and waits until the draft for
        // house 900001 without a price is loaded, so the tap below finds it.
        val userRealties = Injection.component(RuntimeEnvironment.getApplication()).sdk().apartmentRepository.userRealties
        waitUntil { userRealties.value.any { it.houseId == 900001L && it.price == null } }
        // 76.91, 43.22 lies inside the STYLE polygon with osm_id 900001, which spans 76.9095 to
        // 76.9105 and 43.2195 to 43.2205.
        tap(76.91, 43.22)
        waitUntil { (mainFragment.currentFragment as? MapOsmFragment)?.childFragmentManager?.fragments?.any { it is MapOsmPageSaleFragment } == true }
        val list = (mainFragment.currentFragment!!.childFragmentManager.fragments.first { it is MapOsmPageSaleFragment } as MapPullupChildPage).binding.rvMapPage
        // The first page holds 10 rows, and every listing must belong to the tapped house.
        waitUntil { list.adapter!!.itemCount == 10 }
        assertTrue(listings(list).all { it.osmHouseId == 900001L })

        // The next page loads as the user scrolls towards the end.
        waitUntil {
            // The scroll sits inside the condition, so it repeats on every poll until the 11th
            // item arrives; the list scrolls sideways, by half its width each time.
            list.scrollBy(list.width / 2, 0)
            list.adapter!!.itemCount == 11
        }
        // 11 distinct ids show that the new page added a listing rather than repeating one.
        assertEquals(11, listings(list).map { it.id }.distinct().size)
    }

    @Test
    fun aPullUpClosesOnBackAfterAListingOpenedFromIt() {
        tap(76.91, 43.22)
        waitUntil { (mainFragment.currentFragment as? MapOsmFragment)?.childFragmentManager?.fragments?.any { it is MapOsmPageSaleFragment } == true }
        val pullUp = mainFragment.currentFragment!!
        val list = (pullUp.childFragmentManager.fragments.first { it is MapOsmPageSaleFragment } as MapPullupChildPage).binding.rvMapPage
        // Waits until the first row is laid out, since it can only be clicked once a holder
        // exists.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { mainFragment.currentFragment is ApartmentSecondaryFragment }

        // The first back must return to the very same pull-up instance, checked with ===, and the
        // second must close it, leaving no current fragment.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { mainFragment.currentFragment === pullUp }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { mainFragment.currentFragment == null }
    }

    @Test
    fun aTapOnAProjectOpensItsPullUpWhoseHeartReachesTheMapAndWhichHides() {
        // 76.9, 43.2 lies inside the STYLE polygon with buildingId 1001, which spans 76.8995 to
        // 76.9005 and 43.1995 to 43.2005.
        tap(76.9, 43.2)
        waitUntil { (mainFragment.currentFragment as? MapBuildingFragment)?.childFragmentManager?.fragments?.isNotEmpty() == true }
        val pullUp = mainFragment.currentFragment as MapBuildingFragment
        val layouts = (pullUp.childFragmentManager.fragments.first() as MapPullupChildPage).binding.rvMapPage
        // The project's first pull-up page lists 3 items.
        waitUntil { layouts.adapter!!.itemCount == 3 }
        // Selecting the project adds the SELECTED_1001 clause to the color expression of
        // house-project-3d.
        assertTrue(houseColor().contains(SELECTED_1001))

        // A heart needs a signed-in user.
        signInToSdk()
        pullUp.requireView().findViewById<android.view.View>(R.id.btnMapBuildingFavorite).performClick()
        // The heart must put 1001 into the filter of the project-marker-favorite layer.
        waitUntil { style!!.getStyleLayerProperty("project-marker-favorite", "filter").value.toJson().contains("1001") }

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { mainFragment.currentFragment == null }
        // Closing the pull-up must drop the selection clause from the house color.
        waitUntil { !houseColor().contains(SELECTED_1001) }
        assertNull(mainFragment.currentFragment)
        assertFalse(houseColor().contains(SELECTED_1001))
    }

    /**
     * Returns the fill-extrusion-color of house-project-3d as JSON text, which the tests search
     * for the selection clause.
     */
    private fun houseColor() = style!!.getStyleLayerProperty("house-project-3d", "fill-extrusion-color").value.toJson()

    /**
     * The cast is unchecked, so the element type is only checked when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun listings(list: RecyclerView) = (list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList as List<SecondaryMarketApartment>

    /**
     * The user zooms in on the point and taps it.
     */
    private fun tap(lng: Double, lat: Double) {
        val mapView = mapFragment.mapView
        val point = Point.fromLngLat(lng, lat)
        // Centres the camera on the point at zoom 17 first, so the pixel computed next refers to
        // this camera.
        mapView.mapboxMap.setCamera(CameraOptions.Builder().center(point).zoom(17.0).build())
        val at = mapView.mapboxMap.pixelForCoordinate(point)
        val time = SystemClock.uptimeMillis()
        // DOWN and UP are sent at one pixel with one timestamp and no move between them, so the
        // map sees a tap rather than a drag.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at.x.toFloat(), at.y.toFloat(), 0))
        }
    }

    /**
     * Uses a 10 s wall-clock deadline, and the condition is checked first, so one already true
     * returns at once; each round then advances the main looper's clock by 100 ms and sleeps 10
     * ms.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("Timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private companion object {
        /**
         * The expression clause, as JSON, that selecting building 1001 puts into the house color;
         * houseColor() is searched for it.
         */
        const val SELECTED_1001 = """["==",["get","buildingId"],1001]"""

        /**
         * The country's style as its tile store holds it, cut down: the tile source, and the
         * houses of Abay Ave 52 (OSM) and of the Alatau Park project as GeoJSON, so taps find them.
         */
        val STYLE = """
            {"sources": {
              "jalvomex": {"type": "vector", "tiles": ["https://kz-tiles.mapdata.example/rpc/public.jalvomex_app_source/{z}/{x}/{y}.pbf"]},
              "houses": {"type": "geojson", "data": {"type": "FeatureCollection", "features": [
                {"type": "Feature", "properties": {"osm_id": 900001},
                 "geometry": {"type": "Polygon", "coordinates": [[[76.9095, 43.2195], [76.9105, 43.2195], [76.9105, 43.2205], [76.9095, 43.2205], [76.9095, 43.2195]]]}},
                {"type": "Feature", "properties": {"buildingId": 1001},
                 "geometry": {"type": "Polygon", "coordinates": [[[76.8995, 43.1995], [76.9005, 43.1995], [76.9005, 43.2005], [76.8995, 43.2005], [76.8995, 43.1995]]]}}]}}
            },
            "layers": [
              {"id": "house-sale-3d", "type": "fill-extrusion", "source": "houses"},
              {"id": "house-project-3d", "type": "fill-extrusion", "source": "houses"},
              {"id": "project-marker-favorite", "type": "symbol", "source": "jalvomex", "source-layer": "jalvomex_projects"},
              {"id": "marker-user-realty-placeholder", "type": "symbol", "source": "jalvomex"}
            ]}
        """.trimIndent()
    }
}
