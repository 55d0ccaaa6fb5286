/*
 * Declares debug controls: mutable toggles that other services read at call time, read-only
 * diagnostics, live logs of network and analytics events, and suspend calls to inspect or clear
 * stored user activity. AppFeaturesServiceImpl reads isRealtyFormDebugEnabled,
 * shouldSendUserMessage and shouldTrackPhoneCall on each property access, so changing a toggle
 * takes effect on the next read.
 */
package com.jalvomex.sdk.service.debug

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.useractivity.UserActivityRecord
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.sdk.network.logging.NetworkLog
import com.jalvomex.sdk.service.analytics.AnalyticsLog

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.flow.Flow

abstract class DebugService {

    abstract var useApartmentsRequestsNextVersion: Boolean

    abstract var isAuthTimeoutEnabled: Boolean

    abstract var isUserActivityNotificationsDebugEnabled: Boolean

    abstract var isRealtyFormDebugEnabled: Boolean

    abstract var shouldSendUserMessage: Boolean

    abstract var shouldTrackPhoneCall: Boolean

    abstract var useDevStreetsMapStyle: Boolean

    abstract var isMapRieltorColorsEnabled: Boolean

    abstract val appFeedbackLikeTriggerIsAnswered: Boolean

    abstract val fcmToken: String

    abstract val networkEventsFlow: Flow<List<NetworkLog.Event>>

    abstract val analyticsEventsFlow: Flow<List<AnalyticsLog.Event>>

    abstract fun clearExternalFiltersCache()

    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun getAllUserActivityRecords(): Map<UserActivityType, List<UserActivityRecord>>

    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun getAddedToFavoritesCount(): Int

    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun getAppFeedbackPostponesCount(): Int

    /**
     * Three overloads clear records for one type, for a list of types, or with no filter argument.
     */
    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun clearUserActivityRecords(type: UserActivityType)

    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun clearUserActivityRecords(types: List<UserActivityType>)

    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun clearUserActivityRecords()

    abstract fun clearAppFeedbackLikeTriggerIsAnswered()

    companion object {
        // As a const it is inlined at each use site, so changing it requires recompiling the
        // callers.
        const val DEBUG_AUTH_TIMEOUT_SECONDS = 10
    }
}
