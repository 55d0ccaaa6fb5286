package com.jalvomex.domain.model.user.feedback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's opinion of the app: satisfied or not, the areas it concerns and a comment.
 */
@Serializable
data class UserFeedback(
    @SerialName("is_satisfied") val isSatisfied: Boolean,
    val tags: List<Tag>,
    val comment: String?,
    @SerialName("trigger_type") val triggerType: TriggerType,
    val meta: Meta,
) {
    @Serializable
    enum class TriggerType {
        MANUAL,
        LIKE
    }

    @Serializable
    enum class Tag {
        SEARCH,
        NAVIGATION,
        MAP_OPERATION,
        MAP_OBJECTS_DISPLAY,
        MAP_ACCESSIBILITY,
        MAP,
        FILTERS,
        FAVORITES,
        CONTACT_WITH_DEVELOPER,
        BUILDING_INFO,
        AUTHORIZATION
    }

    /**
     * Where the feedback comes from.
     */
    @Serializable
    data class Meta(
        @SerialName("app_version") val appVersion: String,
        @SerialName("os_version") val osVersion: String,
        @SerialName("user_id") val userId: Int?,
    )
}
