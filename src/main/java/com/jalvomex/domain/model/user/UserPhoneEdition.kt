/*
 * Body of a phone edit: only whether the phone is visible.
 */
package com.jalvomex.domain.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPhoneEdition(
    @SerialName("is_visible") val isVisible: Boolean,
)
