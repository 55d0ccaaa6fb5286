package com.jalvomex.sdk.service.remoteconfig

/**
 * The platform's remote settings: a value by key, or null when there is none.
 */
interface PlatformRemoteConfigService {
    fun getString(key: String): String?
}
