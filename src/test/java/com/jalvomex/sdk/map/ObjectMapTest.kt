/*
 * Checks that an object map built for a rent listing centres its snapshot camera on the current
 * coordinate and, once the snapshot style is initialized, shows a single active house pin at that
 * point carrying the listing's id.
 */
package com.jalvomex.sdk.map

import android.app.Application
import android.os.Looper
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidStyle
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ua.lun.turfkmp.core.LngLat

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObjectMapTest {

    private val fixture = MapTestFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun listingSnapshotCentresOnAndPinsTheListing() {
        val map = fixture.sdk.jalvomexMapFactory.createObjectMap(
            buildingId = null, apartmentId = 42, osmHouseId = 9001L, offerType = ObjectOfferType.RENT, buildingHouses = null,
            currentCoordinate = LngLat(76.95, 43.25), country = Country.KZ, locale = Locale(java.util.Locale.US),
        )
        val snapshotter = fixture.mapboxSDK.getMapSnapshotter().apply { setSize(MapRect(0.0, 0.0, 400.0, 300.0)) }

        // A single point: centred on it, at the closest snapshot zoom.
        val camera = map.buildMapCamera(snapshotter, null, LngLat(76.95, 43.25))
        assertEquals(76.95, camera.center.lng, 1e-9)
        assertEquals(43.25, camera.center.lat, 1e-9)
        // With a single point there is no span to fit, so the zoom is expected to be exactly 17.0.
        assertEquals(17.0, camera.zoom, 0.0)

        // Unconfined starts createSnapshot at once on the test thread; idling the main looper then
        // runs what was posted there, so the deferred can complete without blocking.
        val snapshot = CoroutineScope(Dispatchers.Unconfined).async {
            snapshotter.createSnapshot("https://kz-tiles.mapstatic.example/styles/streets-app-dev.json", camera) {
                map.initialize(it, MapStyleType.NORMAL, fixture.resources())
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(snapshot.isCompleted)
        val style = (map.mapboxStyle as MbxAndroidStyle).style
        // icon-image comes back as a JSON string, hence the quotes inside the expected value.
        assertEquals("\"house_active_pin\"", style.getStyleLayerProperty("marker-house", "icon-image").value.toJson())
        // The GeoJSON source data is returned as a string and parsed to check its one feature.
        val points = FeatureCollection.fromJson(style.getStyleSourceProperty("local-houses-points", "data").value.contents as String)
        assertEquals(Point.fromLngLat(76.95, 43.25), points.features()!!.single().geometry())
        // objectId carries the apartmentId 42 passed to createObjectMap.
        assertEquals(42, points.features()!!.single().getNumberProperty("objectId").toInt())
    }
}
