package com.jalvomex.domain.error

/**
 * A sign-in or phone code was refused.
 */
class AuthError(val reason: Reason) : AppError(reason.name) {
    enum class Reason {
        CODE_NOT_FOUND,
        CODE_EXPIRED,
        DUPLICATE_NUMBER,
        UNKNOWN
    }
}
