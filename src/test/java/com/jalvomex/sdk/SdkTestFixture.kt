/*
 * Builds a JalvomexSdk pointed at a StubApiServer on a free local port, with Android storage,
 * remote config and Mapbox objects taken from the Robolectric application. Test classes create it
 * per instance or subclass it, as MapTestFixture does, and call stop() when done.
 */
package com.jalvomex.sdk

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.config.PlatformConfig
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidSDK
import com.jalvomex.sdk.network.JalvomexApiHttpProps
import com.jalvomex.stubserver.StubApiServer
import kz.fenvivik.flatfy.core.platform.AndroidPlatformStorage
import kz.fenvivik.flatfy.core.platform.AndroidRemoteConfigService
import org.robolectric.RuntimeEnvironment

/**
 * The SDK built as the app builds it, on a stand-in server of its own, keeping its settings under
 * [storageName]; [events] are the names of the analytics events it sent.
 */
open class SdkTestFixture(storageName: String) {
    /**
     * Port 0 lets the system choose a free port; apiEnv reads it back so the SDK sends its API
     * calls to this server.
     */
    private val server = StubApiServer.start(0)
    val context = RuntimeEnvironment.getApplication()
    val mapboxSDK = MbxAndroidSDK(context)
    /**
     * Filled by the analytics service below; the lock guards the list if events are sent from
     * several threads.
     */
    val events = mutableListOf<String>()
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
        platformStorage = AndroidPlatformStorage(context, storageName),
        platformRemoteConfigService = AndroidRemoteConfigService(),
        platformAnalyticsService = object : AnalyticsService {
            override fun sendEvent(eventName: String, eventParameters: Map<String, AnalyticsEventParameterValue>) {
                synchronized(events) { events += eventName }
            }
            // User properties and user ids are ignored; only event names are kept.
            override fun setUserProperty(value: String?, key: String) = Unit
            override fun setUserId(id: String?) = Unit
        },
        mapboxSDK = mapboxSDK,
    )

    fun stop() = server.stop()
}
