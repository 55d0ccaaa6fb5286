package com.jalvomex.domain.model.useractivity.notification

/**
 * How far the reminder notifications about the user's activity have gone.
 */
enum class UserActivityNotificationState {
    Initial,
    Scheduled,
    Shown
}
