/*
 * Builds in memory the pieces the SDK's API service needs in tests: a map-backed PlatformStorage
 * under UserStorage, an AppConfig aimed at a local server on port, the AppState over both, and a
 * JalvomexApiService from the default factory. The root, auth token and localization providers all
 * read appState, so a token stored there is sent by later calls. The class is open so that form
 * tests can add their own services on top.
 */
package com.jalvomex.sdk.network

import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.api.ApiFlagsProvider
import com.jalvomex.sdk.api.ApiLocalizationProvider
import com.jalvomex.sdk.api.ApiRootProvider
import com.jalvomex.sdk.api.ApiSDKVersionProvider
import com.jalvomex.sdk.api.ApiUserAuthTokenProvider
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.config.PlatformConfig
import com.jalvomex.sdk.storage.PlatformStorage
import com.jalvomex.sdk.storage.UserStorage
import kotlinx.serialization.json.Json

/**
 * The app state in memory and the API service over it, against the stand-in server on [port].
 */
internal open class ApiTestParts(port: Int) {

    /**
     * Keeps values only for the instance's life. A missing or wrongly typed key reads as 0 for
     * ints and null for strings, and setting a null string removes the key.
     */
    private class MemoryStorage : PlatformStorage {
        private val values = mutableMapOf<String, Any>()
        override fun getInt(key: String) = values[key] as? Int ?: 0
        override fun getString(key: String) = values[key] as? String
        override fun set(key: String, value: Int) { values[key] = value }
        override fun set(key: String, value: String?) { if (value == null) values.remove(key) else values[key] = value }
        override fun remove(key: String) { values.remove(key) }
    }

    /**
     * ignoreUnknownKeys lets JSON carry fields the models do not declare without failing to
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val userStorage = UserStorage(MemoryStorage(), json)
    val appConfig = AppConfig(object : PlatformConfig {
        override val isDebug = true
        override val version = "1.0"
        override val buildNumber = 1
        override val apiEnv = ApiEnv.Local("127.0.0.1", port.toString())
        override val osVersion = "35"
        override val productEnv = ProductEnv.Jalvomex
        override val lastVersionWithWhatsNew = "1.0"
    })
    val appState = AppState(userStorage, appConfig)
    val apiService: JalvomexApiService = DefaultJalvomexApiServiceFactory(json, JalvomexApiHttpProps(userAgent = "test")).create(
        config = JalvomexApiConfig(isDebug = true, productEnv = ProductEnv.Jalvomex),
        rootProvider = ApiRootProvider(appState),
        userAuthTokenProvider = ApiUserAuthTokenProvider(appState),
        localizationProvider = ApiLocalizationProvider(appState),
        sdkVersionProvider = ApiSDKVersionProvider,
        flagsProvider = ApiFlagsProvider(userStorage),
    )
}
