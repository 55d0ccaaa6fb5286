package com.jalvomex.sdk.map

import android.graphics.Bitmap
import android.os.Looper
import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.JalvomexSdk
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.config.PlatformConfig
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidSDK
import com.jalvomex.sdk.network.JalvomexApiHttpProps
import com.jalvomex.sdk.resources.ColorResource
import com.jalvomex.sdk.resources.ImageResource
import com.jalvomex.stubserver.StubApiServer
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import kz.fenvivik.flatfy.core.platform.AndroidPlatformStorage
import kz.fenvivik.flatfy.core.platform.AndroidRemoteConfigService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The SDK on the stand-in server with the Android Mapbox SDK, and what a map screen gives a map:
 * a laid out map view with a loaded style, and the map resources.
 */
class MapTestFixture {
    private val server = StubApiServer.start(0)
    val context = RuntimeEnvironment.getApplication()
    val mapboxSDK = MbxAndroidSDK(context)
    val sdk = JalvomexSdk(
        appConfig = AppConfig(object : PlatformConfig {
            override val isDebug = false
            override val version = "10.8.0"
            override val buildNumber = 1
            override val apiEnv = ApiEnv.Local("127.0.0.1", server.port.toString())
            override val osVersion = "35"
            override val productEnv = ProductEnv.Jalvomex
            override val lastVersionWithWhatsNew = "10.0.0"
        }),
        httpProps = JalvomexApiHttpProps(userAgent = "test"),
        databaseProps = DatabaseInitProps(context),
        platformStorage = AndroidPlatformStorage(context, "map_test"),
        platformRemoteConfigService = AndroidRemoteConfigService(),
        platformAnalyticsService = object : AnalyticsService {
            override fun sendEvent(eventName: String, eventParameters: Map<String, AnalyticsEventParameterValue>) = Unit
            override fun setUserProperty(value: String?, key: String) = Unit
            override fun setUserId(id: String?) = Unit
        },
        mapboxSDK = mapboxSDK,
    )

    fun stop() = server.stop()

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
