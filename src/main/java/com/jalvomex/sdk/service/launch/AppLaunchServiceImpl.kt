package com.jalvomex.sdk.service.launch

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.DefaultJalvomexDatabaseServiceFactory
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.remoteconfig.RemoteConfigService
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.UserStorageKey
import kotlinx.serialization.json.Json

/**
 * Decided once per start, when the SDK is built: the version the app last ran as is read, then
 * replaced by this version, unless a fresh install has not yet gone through the onboarding.
 */
internal class AppLaunchServiceImpl(
    private val json: Json,
    private val appConfig: AppConfig,
    private val userStorage: UserStorage,
    private val appState: AppState,
    private val apiService: JalvomexApiService,
    private val countryDatabaseService: JalvomexCountryDatabaseService,
    private val appFeaturesService: AppFeaturesService,
    private val remoteConfigService: RemoteConfigService,
    private val databaseServiceFactory: DefaultJalvomexDatabaseServiceFactory,
) : AppLaunchService {

    private var lastLaunchedVersion: String? = userStorage.getString(UserStorageKey.LAST_LAUNCHED_VERSION)

    init {
        if (lastLaunchedVersion != null || userStorage.getString(UserStorageKey.ONBOARDING_PASSED) != null) {
            userStorage.setString(UserStorageKey.LAST_LAUNCHED_VERSION, appConfig.version)
        }
    }

    /**
     * True when remote config names a version newer than this one.
     */
    override val shouldSuggestToUpdateApp: Boolean
        get() = remoteConfigService.recommendedAppVersion
            ?.let { compareVersions(it, appConfig.version) > 0 }
            ?: false

    /**
     * True on the first start after an update from a version older than the latest one with
     * news; never on a fresh install. True once: from then on this version counts as the last
     * launched one, as storage records it, so the app opened again in the same process skips it.
     */
    override val shouldOpenWhatsNewScreen: Boolean
        get() = (lastLaunchedVersion?.let { compareVersions(it, appConfig.lastVersionWithWhatsNew) < 0 } == true &&
            compareVersions(appConfig.version, appConfig.lastVersionWithWhatsNew) >= 0)
            .also { shown -> if (shown) lastLaunchedVersion = appConfig.version }

    /**
     * True on a fresh install until the onboarding has been gone through.
     */
    override val shouldOpenOnboarding: Boolean
        get() = lastLaunchedVersion == null && userStorage.getString(UserStorageKey.ONBOARDING_PASSED) == null

    override fun setOnboardingPassed() {
        userStorage.setString(UserStorageKey.ONBOARDING_PASSED, appConfig.version)
    }
}
