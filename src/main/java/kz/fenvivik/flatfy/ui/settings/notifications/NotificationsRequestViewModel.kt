/*
 * Opens the Android settings page for one notification channel of this app and then closes the
 * prompt screen; exit on its own is the "not now" path.
 */
package kz.fenvivik.flatfy.ui.settings.notifications

import android.content.Context
import android.content.Intent
import android.provider.Settings
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * Asks the user to turn on the activity reminders: opens the system settings of the app's
 * notification channel.
 */
class NotificationsRequestViewModel @Inject constructor(
    private val mainRouter: MainRouter,
) : BaseViewModel() {

    fun openNotificationSettings(context: Context) {
        // ACTION_CHANNEL_NOTIFICATION_SETTINGS uses both extras, the package and the channel id,
        // to choose the page; the action exists from API 26.
        context.startActivity(
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, USER_ACTIVITY_CHANNEL_ID)
        )
        // The prompt closes right after the settings activity is launched, so coming back does not
        // show it again.
        exit()
    }

    override fun exit() {
        mainRouter.exit()
    }

    private companion object {
        /**
         * The settings page is chosen by this id, so it must match the id the channel was created
         * with.
         */
        const val USER_ACTIVITY_CHANNEL_ID = "user_activity_channel"
    }
}
