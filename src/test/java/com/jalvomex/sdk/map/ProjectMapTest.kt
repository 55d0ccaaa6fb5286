/*
 * Checks the project map's snapshot path: buildMapCamera fits the building and the current
 * coordinate into a 1080 by 1920 snapshot, and the snapshot made from the resolved style URL shows
 * building 7 in the selected-project layer.
 */
package com.jalvomex.sdk.map

import android.app.Application
import android.os.Looper
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidStyle
import com.jalvomex.sdk.map.mapbox.snapshot.toMbxAndroidSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ua.lun.turfkmp.core.LngLat
import kotlin.math.log2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectMapTest {

    private val fixture = MapTestFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun projectSnapshotFitsTheBuildingAndShowsIt() {
        val map = fixture.sdk.jalvomexMapFactory.createProjectMap(7, ObjectOfferType.SALE, Country.KZ, Locale(java.util.Locale("ru", "KZ")))
        val snapshotter = fixture.mapboxSDK.getMapSnapshotter().apply { setSize(MapRect(0.0, 0.0, 1080.0, 1920.0)) }

        // Two points to fit: the building at 76.90, 43.20 and the current coordinate at 76.91,
        // 43.205.
        val camera = map.buildMapCamera(snapshotter, BuildingGeo(7, LngLat(76.90, 43.20), listOf(70L, 71L)), LngLat(76.91, 43.205))

        // Both points in the 1080 px wide snapshot less 64 px each side: 0.01 degrees of longitude
        // span 952 px.
        assertEquals(76.905, camera.center.lng, 1e-9)
        // Latitude is only bounded: a centre fitted in Mercator space need not equal the plain
        // mean of 43.20 and 43.205.
        assertTrue(camera.center.lat in 43.20..43.205)
        // With a world 512 px wide at zoom 0, 0.01 degrees spans about 0.0142 px; 952 / 0.0142 ≈
        // 66 938, and log2 of that gives a zoom of about 16.03.
        assertEquals(log2(952.0 / (0.01 / 360 * 512)), camera.zoom, 1e-6)

        val styleUri = JalvomexMapStyleURLResolver.resolve(ProductEnv.Jalvomex, Country.KZ, MapStyleType.NORMAL, false)
        val snapshot = CoroutineScope(Dispatchers.Unconfined).async {
            snapshotter.createSnapshot(styleUri, camera) { map.initialize(it, MapStyleType.NORMAL, fixture.resources()) }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The bitmap is 2160 px wide, twice the 1080 px size set on the snapshotter.
        assertEquals(2160, runBlocking { snapshot.await() }.toMbxAndroidSnapshot().bitmap.width)
        val style = (map.mapboxStyle as MbxAndroidStyle).style
        // The style is loaded from the URL the resolver returned for Jalvomex, KZ and the normal
        // style type.
        assertEquals("https://kz-tiles.mapstatic.example/styles/streets-app.da18674.json", style.styleURI)
        assertTrue(style.styleSourceExists("jalvomex"))
        assertEquals(
            """["all",["==",["get","buildingId"],7]]""",
            style.getStyleLayerProperty("house-selected-project-3d", "filter").value.toJson(),
        )
    }
}
