/*
 * Wraps a refusal reason; the enum constant's name becomes the exception message, so renaming a
 * constant changes the messages.
 */
package com.jalvomex.domain.error

/**
 * A sign-in code could not be sent.
 */
class AuthRequestError(val reason: Reason) : AppError(reason.name) {
    enum class Reason {
        PHONE_COUNTRY_LIMIT_EXCEEDED,
        IP_SMS_LIMIT_EXCEEDED,
        SUSPICIOUS_IPS_LIMIT_EXCEEDED,
        PHONE_SMS_LIMIT_EXCEEDED,
        COUNTRY_SMS_LIMIT_EXCEEDED,
        INVALID_CONTACT,
        NO_PHONE_COUNTRY_CODE,
        UNKNOWN
    }
}
