/*
 * Classifies a contact string as email or phone, checking email first. Returns null when neither
 * validator accepts it.
 */
package com.jalvomex.sdk.validation

import com.jalvomex.domain.model.user.auth.AuthContactType

object AuthContactTypeDetector {

    fun detect(contact: String): AuthContactType? {
        return when {
            EmailValidator.isValid(contact) -> AuthContactType.EMAIL
            PhoneValidator.isValid(contact) -> AuthContactType.PHONE
            else -> null
        }
    }
}
