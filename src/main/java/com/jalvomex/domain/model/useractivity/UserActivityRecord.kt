package com.jalvomex.domain.model.useractivity

import java.util.Date

/**
 * One stored [UserActivity]: its type, when, and the object it concerned, if any.
 */
data class UserActivityRecord(
    val type: UserActivityType,
    val date: Date,
    val objectId: String?,
)
