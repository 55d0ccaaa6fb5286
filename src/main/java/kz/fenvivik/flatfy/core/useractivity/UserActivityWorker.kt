/*
 * Runs as a WorkManager coroutine worker that asks UserActivityService for the notification state
 * and acts on it. Initial returns retry, so WorkManager runs the work again later. Scheduled posts
 * the notification and then records it as shown. Shown ends in success with nothing posted.
 */
package kz.fenvivik.flatfy.core.useractivity

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import com.jalvomex.sdk.service.useractivity.UserActivityService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kz.fenvivik.flatfy.R

/**
 * Reminds the user of the app once their activity makes the reminder due: posts one notification
 * on the user-activity channel. Until then it runs again later.
 */
@HiltWorker
class UserActivityWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val userActivityService: UserActivityService,
) : CoroutineWorker(context, params) {

    @SuppressLint("MissingPermission")
    override suspend fun doWork(): Result {
        val state = userActivityService.getCurrentNotificationFlowState()
        // Retry, not success, keeps the work alive until enough objects have been opened.
        if (state == UserActivityNotificationState.Initial) return Result.retry()
        if (state == UserActivityNotificationState.Scheduled) {
            val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_menu_logo_default)
                .setContentTitle(applicationContext.getString(R.string.notification_user_activity_title))
                .setContentText(applicationContext.getString(R.string.notification_user_activity_text))
                .setAutoCancel(true)
                .build()
            NotificationManagerCompat.from(applicationContext).notify(NOTIFICATION_ID, notification)
            // Marked after notify, so the next run sees Shown and posts nothing more.
            userActivityService.setNotificationShown()
        }
        return Result.success()
    }

    private companion object {
        const val CHANNEL_ID = "user_activity_channel"
        /**
         * A fixed id means a repeated notify replaces the earlier notification rather than adding
         * another.
         */
        const val NOTIFICATION_ID = 1
    }
}
