/*
 * Declares the contract for the current user's state and account operations, leaving how they are
 * carried out to subclasses. The user, the chosen currency and the phone verification retry date
 * are StateFlows that callers can observe. isAuthorized, userContacts and userFeedbackMeta are
 * plain values read at the moment of access. Suspend operations list their domain errors and
 * CancellationException in @Throws, so non-Kotlin callers see them declared.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.AuthError
import com.jalvomex.domain.error.AuthPhoneVerificationRequestError
import com.jalvomex.domain.error.AuthRequestError
import com.jalvomex.domain.error.AuthRequestRequireConfirmationException
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.lead.TrackPhoneCallData
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserContacts
import com.jalvomex.domain.model.user.UserEdition
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.domain.model.user.UserPhoneEdition
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthCredentials
import com.jalvomex.domain.model.user.feedback.UserFeedback

import java.util.Date

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.flow.StateFlow

abstract class UserRepository {

    abstract val user: StateFlow<User?>

    abstract val isAuthorized: Boolean

    abstract val userContacts: UserContacts

    abstract val userFeedbackMeta: UserFeedback.Meta
    abstract val phoneVerificationRetryDate: StateFlow<Date>

    abstract val currency: StateFlow<Currency>
    abstract fun setCurrency(currency: Currency)

    /**
     * Only this call lists AuthRequestRequireConfirmationException, so callers must handle a
     * confirmation-required outcome separately from AuthRequestError.
     */
    @Throws(AppError::class, AuthRequestError::class, AuthRequestRequireConfirmationException::class, CancellationException::class)
    abstract suspend fun requestSignIn(contact: String, type: AuthContactType)

    @Throws(AppError::class, AuthError::class, CancellationException::class)
    abstract suspend fun signIn(credentials: AuthCredentials)

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun signOut()

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun editUser(edition: UserEdition)

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun deleteUser()

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun sendUserMessage(message: UserMessage)

    /**
     * Both phone-setting calls take the verification code as an Int and can fail with AuthError.
     * updatePhoneNumber also targets an existing entry by phoneId.
     */
    @Throws(AppError::class, AuthError::class, CancellationException::class)
    abstract suspend fun addPhoneNumber(phoneNumber: String, verificationCode: Int)

    @Throws(AppError::class, AuthPhoneVerificationRequestError::class, CancellationException::class)
    abstract suspend fun requestOtpForPhoneVerification(phoneNumber: String)

    @Throws(AppError::class, AuthError::class, CancellationException::class)
    abstract suspend fun updatePhoneNumber(phoneId: Int, phoneNumber: String, verificationCode: Int)

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun editPhoneNumber(phoneId: Int, edition: UserPhoneEdition)

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun trackPhoneCall(data: TrackPhoneCallData)

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun deletePhoneNumber(phoneId: Int)

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun sendUserFeedback(feedback: UserFeedback)

    /**
     * These two feedback calls are not suspend and declare no errors, so they can be called
     * outside a coroutine.
     */
    abstract fun postponeAppFeedbackOpen(triggerType: UserFeedback.TriggerType)

    abstract fun handleAppFeedbackAnswer(triggerType: UserFeedback.TriggerType)

    /**
     * The constants are public const values, while the regex is internal and usable only within
     * this module. For "+1 (23) 45-67" it matches each space, "(", ")" and "-", but not "+" or the
     * digits.
     */
    companion object {
        const val LUN_TEST_USER_PHONE = "+0000000000"
        const val LUN_TEST_USER_TOKEN = "TEST_USER_TOKEN_PLACEHOLDER"

        // Matches whitespace, dashes and parentheses of a phone number mask
        internal val PHONE_NUMBER_MASK_SYMBOLS = "[\\s-()]".toRegex()
    }
}
