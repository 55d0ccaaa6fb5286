package com.jalvomex.domain.model.useractivity

import com.jalvomex.domain.model.apartment.ApartmentId

/**
 * Something the user did that the app counts to decide when to ask for feedback or notifications.
 */
sealed class UserActivity(val type: UserActivityType) {
    data class ObjectOpen(val apartmentId: ApartmentId) : UserActivity(UserActivityType.OBJECT_OPEN)
    data object ListingOpen : UserActivity(UserActivityType.LISTING_OPEN)
    data class AddToFavorites(val apartmentId: ApartmentId) : UserActivity(UserActivityType.ADDED_TO_FAVORITES)
    data object AppFeedbackPostpone : UserActivity(UserActivityType.APP_FEEDBACK_POSTPONE)
}
