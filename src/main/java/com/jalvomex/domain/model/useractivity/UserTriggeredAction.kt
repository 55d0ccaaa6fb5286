package com.jalvomex.domain.model.useractivity

/**
 * A screen the app opens by itself once the user's activity calls for it.
 */
sealed class UserTriggeredAction {
    data object OpenAppFeedbackScreen : UserTriggeredAction()
    data object OpenNotificationRequestScreen : UserTriggeredAction()
}
