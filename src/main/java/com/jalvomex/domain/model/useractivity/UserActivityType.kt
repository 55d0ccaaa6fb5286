/*
 * Kinds of stored user activity; each UserActivity subclass carries one.
 */
package com.jalvomex.domain.model.useractivity

enum class UserActivityType {
    OBJECT_OPEN,
    LISTING_OPEN,
    ADDED_TO_FAVORITES,
    APP_FEEDBACK_POSTPONE
}
