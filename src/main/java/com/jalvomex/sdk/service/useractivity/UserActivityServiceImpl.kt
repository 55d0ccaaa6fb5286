/*
 * Stores each user activity as a dated row in the app database. From those rows, plus a flag in
 * the platform store, it derives the reminder notification's state and the screens to open once
 * enough favourites exist. trackUserActivity inserts on the given scope and keeps that job in
 * tracking. getTriggeredActions joins that job first, so the latest insert is already counted.
 */
package com.jalvomex.sdk.service.useractivity

import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserActivityRecord
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.JalvomexAppDatabaseService
import com.jalvomex.sdk.repository.UserRepositoryImpl
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.storage.UserStorage
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Keeps a record of each activity in the app database. The reminder notifications are due once
 * the user has opened [OBJECT_OPENS_FOR_NOTIFICATIONS] objects; until then their flow is
 * [UserActivityNotificationState.Initial], and once posted it is
 * [UserActivityNotificationState.Shown]. The [FAVORITES_FOR_ACTIONS]th favourite added asks to
 * turn on notifications, and for feedback unless it was given or postponed before.
 */
internal class UserActivityServiceImpl(
    private val appDatabase: JalvomexAppDatabaseService,
    private val appState: AppState,
    private val appConfig: AppConfig,
    private val appFeaturesService: AppFeaturesService,
    private val userStorage: UserStorage,
    private val coroutineScope: CoroutineScope,
) : UserActivityService {

    /**
     * Only the latest launched insert is held, because each trackUserActivity call replaces it.
     */
    private var tracking: Job? = null

    override fun trackUserActivity(activity: UserActivity) {
        tracking = coroutineScope.tryLaunchOrIgnore {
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

    /**
     * The shown flag is checked before any count, so once it is set the state stays Shown whatever
     * the records say. With no flag, 2 object opens give Initial and 3 or more give Scheduled.
     */
    override suspend fun getCurrentNotificationFlowState(): UserActivityNotificationState =
        if (userStorage.platformStorage.getInt(NOTIFICATION_SHOWN_KEY) == 1) {
            UserActivityNotificationState.Shown
        } else if (appDatabase.getUserActivityRecordsCount(UserActivityType.OBJECT_OPEN) < OBJECT_OPENS_FOR_NOTIFICATIONS) {
            UserActivityNotificationState.Initial
        } else {
            UserActivityNotificationState.Scheduled
        }

    override fun setNotificationShown() {
        // Written as 1 because getCurrentNotificationFlowState compares getInt with 1, and an
        // unset key reads as 0.
        userStorage.platformStorage[NOTIFICATION_SHOWN_KEY] = 1
    }

    override suspend fun getTriggeredActions(): List<UserTriggeredAction> {
        tracking?.join()
        // Compared with != rather than <, so actions come only when the count is exactly 3: at 2
        // or 4 records the list is empty.
        if (appDatabase.getUserActivityRecordsCount(UserActivityType.ADDED_TO_FAVORITES) != FAVORITES_FOR_ACTIONS) return emptyList()
        val feedbackAnswered = userStorage.platformStorage.getInt(UserRepositoryImpl.APP_FEEDBACK_LIKE_ANSWERED_KEY) == 1 ||
            appDatabase.getUserActivityRecordsCount(UserActivityType.APP_FEEDBACK_POSTPONE) > 0
        // Feedback comes first when it is not yet answered or postponed; the notification request
        // is in every non-empty result.
        return listOfNotNull(
            UserTriggeredAction.OpenAppFeedbackScreen.takeUnless { feedbackAnswered },
            UserTriggeredAction.OpenNotificationRequestScreen,
        )
    }

    private companion object {
        const val OBJECT_OPENS_FOR_NOTIFICATIONS = 3
        const val FAVORITES_FOR_ACTIONS = 3
        const val NOTIFICATION_SHOWN_KEY = "user_activity_notification_shown"
    }
}
