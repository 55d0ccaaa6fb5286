/*
 * Builds a shareable link by choosing a path for the navigation kind, then appending the context's
 * country and locale as query parameters after the API root.
 */
package com.jalvomex.sdk.service.deeplink

import com.jalvomex.domain.model.locale.identifier
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.api.ApiRootProvider
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.JalvomexApiServiceFactory
import com.jalvomex.sdk.storage.UserStorage
import kotlinx.serialization.json.Json

/**
 * Links are addresses under the API root: `link/apartment/<type>/<id>`, `link/building/<id>` or
 * `link/map` with the camera, each with the country and language as parameters.
 */
internal class DeepLinkResolverImpl(
    private val appState: AppState,
    private val apiServiceFactory: JalvomexApiServiceFactory,
    private val apiService: JalvomexApiService,
    private val appConfig: AppConfig,
    private val userStorage: UserStorage,
    private val json: Json,
) : DeepLinkResolver {

    override fun getCurrentDeepLinkContext() = DeepLinkContext(appState.country.value, appState.locale.value)

    override suspend fun create(deepLink: DeepLink): String {
        // Each path ends in ? or &, so the country parameter can follow it directly. A map with a
        // camera at lat 50.0, lng 30.0 and zoom 12.0 gives link/map?lat=50.0&lng=30.0&zoom=12.0&;
        // without a camera, the path is link/map?.
        val path = when (val navigation = deepLink.navigation) {
            is DeepLinkNavigation.Apartment ->
                "link/apartment/${navigation.apartmentId.type.name.lowercase()}/${navigation.apartmentId.id}?"
            is DeepLinkNavigation.Building -> "link/building/${navigation.buildingId}?"
            is DeepLinkNavigation.Map -> "link/map?" + (navigation.cameraAction?.camera?.let {
                "lat=${it.center.lat}&lng=${it.center.lng}&zoom=${it.zoom}&"
            } ?: "")
        }
        val context = deepLink.deepLinkContext
        // The root comes from a new ApiRootProvider built from the app state on each call.
        return ApiRootProvider(appState).getRoot() + path + "country=${context.country.name}&locale=${context.locale.identifier}"
    }
}
