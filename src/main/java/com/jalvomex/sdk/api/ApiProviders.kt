package com.jalvomex.sdk.api

import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.model.locale.identifier
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.storage.UserStorage

/**
 * The base address of the API, from the build's API environment.
 */
class ApiRootProvider(private val appState: AppState) {
    fun getRoot(): String = when (val env = appState.appConfig.apiEnv) {
        ApiEnv.Prod -> PROD_ROOT
        is ApiEnv.Local -> "http://${env.ip}:${env.port}/"
        is ApiEnv.Custom -> env.baseUrl.let { if (it.endsWith("/")) it else "$it/" }
    }

    private companion object {
        const val PROD_ROOT = "https://api.jalvomex.com/"
    }
}

/**
 * The signed-in user's token, or null.
 */
class ApiUserAuthTokenProvider(private val appState: AppState) {
    fun getToken(): String? = appState.authToken
}

/**
 * The country and language that answers are asked for.
 */
class ApiLocalizationProvider(private val appState: AppState) {
    fun getCountry(): String = appState.country.value.name
    fun getLocale(): String = appState.locale.value.identifier
}

object ApiSDKVersionProvider {
    const val version: String = "1.0"
}

/**
 * Extra request flags the debug settings turn on, as header values by name.
 */
class ApiFlagsProvider(private val userStorage: UserStorage) {
    fun getFlags(): Map<String, String> =
        if (userStorage.platformStorage.getInt(APARTMENTS_NEXT_VERSION_KEY) == 1) {
            mapOf("X-Apartments-Version" to "next")
        } else {
            emptyMap()
        }

    companion object {
        /**
         * Set by the debug service's "use apartments requests next version" switch.
         */
        const val APARTMENTS_NEXT_VERSION_KEY = "debug_apartments_requests_next_version"
    }
}
