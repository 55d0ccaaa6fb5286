package com.jalvomex.domain.model

import java.util.Date

/**
 * Something the user marked as a favourite, and when.
 */
data class Favorite<T>(
    val objectType: T,
    val addDate: Date,
)
