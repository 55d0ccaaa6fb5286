package com.jalvomex.sdk.service.useractivity

import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserActivityRecord
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.JalvomexAppDatabaseService
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.storage.UserStorage
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps a record of each activity in the app database. The reminder notifications are due once
 * the user has opened [OBJECT_OPENS_FOR_NOTIFICATIONS] objects; until then their flow is
 * [UserActivityNotificationState.Initial].
 */
internal class UserActivityServiceImpl(
    private val appDatabase: JalvomexAppDatabaseService,
    private val appState: AppState,
    private val appConfig: AppConfig,
    private val appFeaturesService: AppFeaturesService,
    private val userStorage: UserStorage,
    private val coroutineScope: CoroutineScope,
) : UserActivityService {

    override fun trackUserActivity(activity: UserActivity) {
        coroutineScope.tryLaunchOrIgnore {
            appDatabase.insertUserActivityRecord(
                UserActivityRecord(
                    type = activity.type,
                    date = Date(),
                    objectId = (activity as? UserActivity.ObjectOpen)?.apartmentId
                        ?: (activity as? UserActivity.AddToFavorites)?.apartmentId,
                )
            )
        }
    }

    override suspend fun getCurrentNotificationFlowState(): UserActivityNotificationState =
        if (appDatabase.getUserActivityRecordsCount(UserActivityType.OBJECT_OPEN) < OBJECT_OPENS_FOR_NOTIFICATIONS) {
            UserActivityNotificationState.Initial
        } else {
            UserActivityNotificationState.Scheduled
        }

    private companion object {
        const val OBJECT_OPENS_FOR_NOTIFICATIONS = 3
    }
}
