/*
 * Backs each debug switch with an integer in platform storage through a property delegate, so a
 * value written from the debug screen is read back by anything else that reads the same key. The
 * log flows come from the shared NetworkLog and AnalyticsLog objects. User activity records are
 * read, counted and deleted through the app database service.
 */
package com.jalvomex.sdk.service.debug

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.domain.model.useractivity.UserActivityRecord
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.api.ApiFlagsProvider
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.DefaultJalvomexDatabaseServiceFactory
import com.jalvomex.sdk.database.JalvomexAppDatabaseService
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiServiceFactory
import com.jalvomex.sdk.network.logging.NetworkLog
import com.jalvomex.sdk.repository.UserRepositoryImpl
import com.jalvomex.sdk.service.analytics.AnalyticsLog
import com.jalvomex.sdk.storage.UserStorage
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The debug switches, kept in storage (1 for on); the request and analytics logs; the user
 * activity records.
 */
internal class DebugServiceImpl(
    private val appConfig: AppConfig,
    private val appState: AppState,
    private val userStorage: UserStorage,
    private val databaseServiceFactory: DefaultJalvomexDatabaseServiceFactory,
    private val apiServiceFactory: JalvomexApiServiceFactory,
    private val countryDatabaseService: JalvomexCountryDatabaseService,
    private val appDatabaseService: JalvomexAppDatabaseService,
    private val analyticsService: AnalyticsService,
    private val coroutineScope: CoroutineScope,
) : DebugService() {

    /**
     * Each read and write goes to storage with no caching here. A missing key, or any value other
     * than 1, reads as false; true is written as 1 and false as 0.
     */
    private fun switch(key: String) = object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>) =
            userStorage.platformStorage.getInt(key) == 1

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            userStorage.platformStorage[key] = if (value) 1 else 0
        }
    }

    /**
     * Shares its key with ApiFlagsProvider rather than using a debug_ key of its own.
     */
    override var useApartmentsRequestsNextVersion by switch(ApiFlagsProvider.APARTMENTS_NEXT_VERSION_KEY)
    override var isAuthTimeoutEnabled by switch("debug_auth_timeout")
    override var isUserActivityNotificationsDebugEnabled by switch("debug_user_activity_notifications")
    override var isRealtyFormDebugEnabled by switch("debug_realty_form")
    override var shouldSendUserMessage by switch("debug_send_user_message")
    override var shouldTrackPhoneCall by switch("debug_track_phone_call")
    override var useDevStreetsMapStyle by switch("debug_dev_streets_map_style")
    override var isMapRieltorColorsEnabled by switch("debug_map_rieltor_colors")

    /**
     * Reads the key that UserRepositoryImpl sets to 1 once a like-triggered feedback is answered.
     */
    override val appFeedbackLikeTriggerIsAnswered: Boolean
        get() = userStorage.platformStorage.getInt(UserRepositoryImpl.APP_FEEDBACK_LIKE_ANSWERED_KEY) == 1

    /**
     * No push service runs in this build, so there is no token.
     */
    override val fcmToken: String = ""

    /**
     * These are the same flows that NetworkLog and AnalyticsLog expose, shared across the process.
     */
    override val networkEventsFlow: Flow<List<NetworkLog.Event>> = NetworkLog.events

    override val analyticsEventsFlow: Flow<List<AnalyticsLog.Event>> = AnalyticsLog.events

    /**
     * External filters are not cached by this build, so there is nothing to clear.
     */
    override fun clearExternalFiltersCache() = Unit

    /**
     * One query per activity type. Every type becomes a key, each with the list the database
     * returns for it.
     */
    override suspend fun getAllUserActivityRecords(): Map<UserActivityType, List<UserActivityRecord>> =
        UserActivityType.entries.associateWith { appDatabaseService.getUserActivityRecords(it) }

    /**
     * The count comes from the database, without loading the records.
     */
    override suspend fun getAddedToFavoritesCount(): Int =
        appDatabaseService.getUserActivityRecordsCount(UserActivityType.ADDED_TO_FAVORITES)

    override suspend fun getAppFeedbackPostponesCount(): Int =
        appDatabaseService.getUserActivityRecordsCount(UserActivityType.APP_FEEDBACK_POSTPONE)

    /**
     * The single-type and no-argument forms both end in the list form; with no argument, every
     * activity type is cleared.
     */
    override suspend fun clearUserActivityRecords(type: UserActivityType) = clearUserActivityRecords(listOf(type))

    override suspend fun clearUserActivityRecords(types: List<UserActivityType>) =
        appDatabaseService.deleteUserActivityRecords(types)

    override suspend fun clearUserActivityRecords() = clearUserActivityRecords(UserActivityType.entries)

    override fun clearAppFeedbackLikeTriggerIsAnswered() {
        // Removing the key makes appFeedbackLikeTriggerIsAnswered false again.
        userStorage.platformStorage.remove(UserRepositoryImpl.APP_FEEDBACK_LIKE_ANSWERED_KEY)
    }
}
