package com.jalvomex.sdk.service.remoteconfig

import com.jalvomex.sdk.config.AppConfig
import kotlinx.serialization.json.Json

/**
 * The remote settings the SDK reads.
 */
class RemoteConfigService(
    private val appConfig: AppConfig,
    private val json: Json,
    private val platformRemoteConfigService: PlatformRemoteConfigService,
) {
    /**
     * The app version users are asked to update to, if any.
     */
    val recommendedAppVersion: String?
        get() = platformRemoteConfigService.getString(RECOMMENDED_APP_VERSION_KEY)?.takeIf { it.isNotBlank() }

    companion object {
        const val RECOMMENDED_APP_VERSION_KEY = "recommended_app_version"
    }
}
