package kz.fenvivik.flatfy.core.platform

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalvomex.sdk.service.remoteconfig.PlatformRemoteConfigService

/**
 * The remote settings, as Firebase Remote Config holds them.
 */
class AndroidRemoteConfigService : PlatformRemoteConfigService {

    override fun getString(key: String): String? = FirebaseRemoteConfig.getInstance().getString(key)
}
