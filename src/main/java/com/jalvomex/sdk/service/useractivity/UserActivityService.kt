package com.jalvomex.sdk.service.useractivity

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import kotlin.coroutines.cancellation.CancellationException

/**
 * Counts what the user does, to decide when to ask for feedback or to turn on notifications.
 */
interface UserActivityService {

    /**
     * Stores the activity in the background.
     */
    fun trackUserActivity(activity: UserActivity)

    @Throws(AppError::class, CancellationException::class)
    suspend fun getCurrentNotificationFlowState(): UserActivityNotificationState

    /**
     * Keeps that the reminder notification has been posted.
     */
    fun setNotificationShown()

    /**
     * The screens the activity stored so far calls for.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun getTriggeredActions(): List<UserTriggeredAction>
}
