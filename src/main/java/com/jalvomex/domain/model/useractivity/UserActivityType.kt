package com.jalvomex.domain.model.useractivity

/**
 * What the user did, as counted for the feedback and notification prompts.
 */
enum class UserActivityType {
    OBJECT_OPEN,
    LISTING_OPEN,
    ADD_TO_FAVORITES,
    APP_FEEDBACK_POSTPONE
}
