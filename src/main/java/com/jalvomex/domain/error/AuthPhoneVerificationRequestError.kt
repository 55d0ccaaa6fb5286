package com.jalvomex.domain.error

/**
 * A code to confirm a phone number could not be sent.
 */
class AuthPhoneVerificationRequestError(val reason: Reason) : AppError(reason.name) {
    enum class Reason {
        PHONE_IS_TAKEN,
        COUNTRY_BANNED,
        PHONE_COUNTRY_LIMIT_EXCEEDED,
        IP_SMS_LIMIT_EXCEEDED,
        SUSPICIOUS_IPS_LIMIT_EXCEEDED,
        PHONE_SMS_LIMIT_EXCEEDED,
        COUNTRY_SMS_LIMIT_EXCEEDED,
        INVALID_PHONE,
        NO_PHONE_COUNTRY_CODE,
        UNKNOWN
    }
}
