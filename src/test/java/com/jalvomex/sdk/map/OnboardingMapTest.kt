/*
 * Checks that initializing the onboarding map on a two-layer style highlights geo object 11 in the
 * fill layer and hides that object's city label, with labels in English falling back to the plain
 * name.
 */
package com.jalvomex.sdk.map

import android.app.Application
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingMapTest {

    private val fixture = MapTestFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun theCountrysDefaultCityIsHighlighted() {
        val map = fixture.sdk.jalvomexMapFactory.createOnboardingMap()
        // Only the two layers the onboarding map edits, on one vector source.
        val (_, style) = fixture.mapViewWithStyle(
            """{"sources": {"jalvomex": {"type": "vector", "tiles": ["https://kz-tiles.mapdata.example/{z}/{x}/{y}.pbf"]}},
               "layers": [{"id": "geo-highlight-fill", "type": "fill", "source": "jalvomex", "source-layer": "jalvomex_geo_polygons"},
                          {"id": "geo-name-city", "type": "symbol", "source": "jalvomex", "source-layer": "jalvomex_geo_points"}]}"""
        )

        // Kazakhstan, the app's default country, starts on Almaty (geo object 11).
        map.initialize(MbxAndroidStyle(style), MapStyleType.NORMAL, fixture.resources())

        // The highlight fill uses an expression filter, while the city label gets a legacy !=
        // filter; the label layer had no filter in the style, so its all holds only the exclusion.
        assertEquals("""["all",["==",["get","geo_object_id"],11]]""", style.getStyleLayerProperty("geo-highlight-fill", "filter").value.toJson())
        assertEquals("""["all",["!=","geo_object_id",11]]""", style.getStyleLayerProperty("geo-name-city", "filter").value.toJson())
        assertEquals("""["coalesce",["get","name_en"],["get","name"]]""", style.getStyleLayerProperty("geo-name-city", "text-field").value.toJson())
    }
}
