package com.jalvomex.domain.model.user.auth

import kotlinx.serialization.Serializable

/**
 * A contact and the code sent to it.
 */
@Serializable
data class AuthCredentials(
    val contact: String,
    val type: AuthContactType,
    val code: Int,
)
