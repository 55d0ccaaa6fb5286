package com.jalvomex.domain.model.useractivity

import com.jalvomex.domain.model.apartment.ApartmentId
import java.util.Date

/**
 * One stored user action; objectId names the apartment the action was about, if any.
 */
data class UserActivityRecord(
    val type: UserActivityType,
    val date: Date,
    val objectId: ApartmentId? = null,
)
