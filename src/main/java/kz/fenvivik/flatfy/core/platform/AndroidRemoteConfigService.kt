package kz.fenvivik.flatfy.core.platform

import com.jalvomex.sdk.service.remoteconfig.PlatformRemoteConfigService
import com.jalvomex.sdk.service.remoteconfig.RemoteConfigService

/**
 * Remote settings at the app's defaults: this build fetches none.
 */
class AndroidRemoteConfigService : PlatformRemoteConfigService {

    override fun getString(key: String): String? = DEFAULTS[key]

    private companion object {
        val DEFAULTS = mapOf(
            RemoteConfigService.RECOMMENDED_APP_VERSION_KEY to "",
        )
    }
}
