package kz.fenvivik.flatfy.ui.onboard.content.steps.notifications

import android.Manifest
import android.os.Build
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The notifications step: the permission to post them, which Android asks for from 13 on;
 * before that they are allowed and there is nothing to ask.
 */
class NotificationsOnBoardViewModel @Inject constructor() : BaseViewModel() {

    val permission: String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else null
}
