/*
 * Kind of contact a sign-in code goes to, serialized in lowercase.
 */
package com.jalvomex.domain.model.user.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AuthContactType {
    @SerialName("email")
    EMAIL,

    @SerialName("phone")
    PHONE
}
