/*
 * Checks that choosing a house on the realty-form map limits the sale layer to features without
 * buildingId and paints the chosen house id in the active colour.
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
class RealtyFormMapTest {

    private val fixture = MapTestFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun theChosenHouseTakesTheActiveColour() {
        val map = fixture.sdk.jalvomexMapFactory.createRealtyFormMap()
        val (_, style) = fixture.mapViewWithStyle(
            """{"sources": {"jalvomex": {"type": "vector", "tiles": ["https://kz-tiles.mapdata.example/{z}/{x}/{y}.pbf"]}},
               "layers": [{"id": "house-sale-3d", "type": "fill-extrusion", "source": "jalvomex", "source-layer": "jalvomex_houses"}]}"""
        )
        map.initialize(MbxAndroidStyle(style), MapStyleType.NORMAL, fixture.resources())

        map.selectedHouseId = 5

        // The filter drops every feature that has a buildingId property, keeping only those
        // without it.
        assertEquals("""["all",["!",["has","buildingId"]]]""", style.getStyleLayerProperty("house-sale-3d", "filter").value.toJson())
        // House 5 gets rgba(0,0,2), which is 0xFF000002, the second resources colour; every other
        // house gets the first, 0xFF000001.
        assertEquals(
            """["case",["in",["get","house_id"],["literal",[5]]],["rgba",0,0,2,1.0],["rgba",0,0,1,1.0]]""",
            style.getStyleLayerProperty("house-sale-3d", "fill-extrusion-color").value.toJson(),
        )
    }
}
