package com.jalvomex.sdk.map

import android.graphics.Bitmap
import android.os.Looper
import com.jalvomex.sdk.SdkTestFixture
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.resources.ColorResource
import com.jalvomex.sdk.resources.ImageResource
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import org.robolectric.Shadows.shadowOf

/**
 * The SDK on the stand-in server, and what a map screen gives a map: a laid out map view with a
 * loaded style, and the map resources.
 */
class MapTestFixture : SdkTestFixture("map_test") {
    fun mapViewWithStyle(styleJson: String): Pair<MapView, Style> {
        val mapView = MapView(context).apply { layout(0, 0, 800, 800) }
        var loaded: Style? = null
        mapView.mapboxMap.loadStyle(styleJson) { loaded = it }
        shadowOf(Looper.getMainLooper()).idle()
        return mapView to loaded!!
    }

    fun resources(): JalvomexMapResources {
        val colors = (1..17).map { ColorResource(0xFF000000.toInt() or it) }
        val pin = ImageResource(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        return JalvomexMapResources(
            colors[0], colors[1], colors[2], colors[3], colors[4], colors[5], colors[6], colors[7], colors[8],
            colors[9], colors[10], colors[11], colors[12], colors[13], colors[14], colors[15], colors[16],
            pin, pin, pin, pin, pin, pin, pin, pin, pin, pin, pin,
        )
    }
}
