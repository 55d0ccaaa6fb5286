/*
 * A user's phone: its id and the number as shown.
 */
package com.jalvomex.domain.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPhone(
    val id: Int,
    @SerialName("display_number") val displayNumber: String,
)
