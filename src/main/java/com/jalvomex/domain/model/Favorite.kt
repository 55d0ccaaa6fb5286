package com.jalvomex.domain.model

import java.util.Date

/**
 * An object the user marked as favorite, with the date it was added.
 */
data class Favorite<T>(
    val objectType: T,
    val addDate: Date,
)
