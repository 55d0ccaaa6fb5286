/*
 * Checks app-wide notifications first. Below API 26 there are no channels, so that answer stands.
 * Otherwise a missing channel, or one with importance NONE, counts as disabled.
 */
package kz.fenvivik.flatfy.ui.common.utils

import androidx.core.app.NotificationManagerCompat
import kz.fenvivik.flatfy.core.JalvomexApplication

/**
 * Whether the user lets the app notify on a channel.
 */
object NotificationsHelper {

    fun isNotificationChannelEnabled(channelId: String): Boolean {
        val manager = NotificationManagerCompat.from(JalvomexApplication.appContext)
        if (!manager.areNotificationsEnabled()) return false
        if (!ApiVersions.isAtLeastO()) return true
        val channel = manager.getNotificationChannel(channelId) ?: return false
        return channel.importance != NotificationManagerCompat.IMPORTANCE_NONE
    }
}
