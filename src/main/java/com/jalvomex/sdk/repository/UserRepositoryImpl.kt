/*
 * Keeps the signed-in user and token in the app state and changes them only after the matching
 * server call succeeds; signOut is the exception and clears them in any case. Profile and phone
 * edits put the user the server returns back into the app state, so the user flow shows the new
 * data. Phone numbers lose their mask symbols, and e-mails are trimmed and lowercased, before they
 * go to the server. Messages and phone-call tracking go out only when the feature service allows
 * them.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AuthRequestRequireConfirmationException
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.lead.TrackPhoneCallData
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserContacts
import com.jalvomex.domain.model.user.UserEdition
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.domain.model.user.UserPhoneEdition
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthCredentials
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import com.jalvomex.sdk.storage.UserStorage
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The signed-in user: sign-in by a code sent to a phone or e-mail, the profile and its phones,
 * messages and feedback sent to the server, and the currency prices are shown in.
 */
internal class UserRepositoryImpl(
    private val appConfig: AppConfig,
    private val appState: AppState,
    private val apiService: JalvomexApiService,
    private val countryDatabaseService: JalvomexCountryDatabaseService,
    private val appFeaturesService: AppFeaturesService,
    private val userStorage: UserStorage,
    private val userActivityService: UserActivityService,
    private val debugService: DebugService,
    private val coroutineScope: CoroutineScope,
) : UserRepository() {

    override val user: StateFlow<User?> = appState.user

    /**
     * Depends on the token alone, so it is already true between the two setUser calls in signIn,
     * while user is still null.
     */
    override val isAuthorized: Boolean
        get() = appState.authToken != null

    /**
     * With no user, returns contacts with every field null.
     */
    override val userContacts: UserContacts
        get() = user.value?.contacts ?: UserContacts(fullName = null, phone = null, email = null)

    override val userFeedbackMeta: UserFeedback.Meta
        get() = UserFeedback.Meta(appVersion = appConfig.version, osVersion = appConfig.osVersion, userId = user.value?.id)

    /**
     * Starts at the epoch, a time already past, so a code can be asked for at once.
     */
    private val _phoneVerificationRetryDate = MutableStateFlow(Date(0))
    override val phoneVerificationRetryDate: StateFlow<Date> = _phoneVerificationRetryDate.asStateFlow()

    /**
     * The chosen currency, or the country's own until one is chosen.
     */
    override val currency: StateFlow<Currency> = combine(appState.currency, appState.country) { chosen, country ->
        chosen ?: country.configuration.currencyConfiguration.primaryCurrency
    }.stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        appState.currency.value ?: appState.country.value.configuration.currencyConfiguration.primaryCurrency,
    )

    override fun setCurrency(currency: Currency) = appState.setCurrency(currency)

    /**
     * Always ends with [AuthRequestRequireConfirmationException] once the code is sent: the user
     * confirms the contact with it through [signIn].
     */
    override suspend fun requestSignIn(contact: String, type: AuthContactType) {
        // The contact is normalized first; for example, a phone loses its mask symbols. If this
        // call throws, that error reaches the caller instead of the confirmation exception.
        apiService.requestSignIn(contact.normalized(type), type)
        throw AuthRequestRequireConfirmationException()
    }

    override suspend fun signIn(credentials: AuthCredentials) {
        // The contact is normalized the same way requestSignIn normalized it, so both calls send
        // it in the same form.
        val token = apiService.signIn(credentials.copy(contact = credentials.contact.normalized(credentials.type)))
        // The token goes into the app state before getUser is called. If getUser fails, the token
        // stays set and the user stays null.
        appState.setUser(user = null, authToken = token)
        appState.setUser(user = apiService.getUser(), authToken = token)
    }

    /**
     * Signed out here even when the server can't be told.
     */
    override suspend fun signOut() {
        // Any exception from the server still reaches the caller, after the local sign-out has
        // run.
        try {
            apiService.signOut()
        } finally {
            appState.setUser(user = null, authToken = null)
        }
    }

    override suspend fun editUser(edition: UserEdition) {
        appState.updateUser(apiService.editUser(edition))
    }

    override suspend fun deleteUser() {
        apiService.deleteUser()
        // Cleared only after the server call succeeds; a failure leaves the user signed in.
        appState.setUser(user = null, authToken = null)
    }

    override suspend fun sendUserMessage(message: UserMessage) {
        // Dropped without an error when the feature service's flag is off.
        if (appFeaturesService.shouldSendUserMessage) apiService.sendUserMessage(message)
    }

    override suspend fun addPhoneNumber(phoneNumber: String, verificationCode: Int) {
        appState.updateUser(apiService.addPhoneNumber(phoneNumber.withoutMask(), verificationCode))
    }

    /**
     * A new code can be asked for once [PHONE_VERIFICATION_RETRY_MILLIS] have passed.
     */
    override suspend fun requestOtpForPhoneVerification(phoneNumber: String) {
        apiService.requestPhoneVerification(phoneNumber.withoutMask())
        // Set only after the request succeeds. A request at 10,000 ms makes the retry date 70,000
        // ms.
        _phoneVerificationRetryDate.value = Date(System.currentTimeMillis() + PHONE_VERIFICATION_RETRY_MILLIS)
    }

    override suspend fun updatePhoneNumber(phoneId: Int, phoneNumber: String, verificationCode: Int) {
        appState.updateUser(apiService.updatePhoneNumber(phoneId, phoneNumber.withoutMask(), verificationCode))
    }

    override suspend fun editPhoneNumber(phoneId: Int, edition: UserPhoneEdition) {
        appState.updateUser(apiService.editPhoneNumber(phoneId, edition))
    }

    override suspend fun trackPhoneCall(data: TrackPhoneCallData) {
        if (appFeaturesService.shouldTrackPhoneCall) apiService.trackPhoneCall(data)
    }

    override suspend fun deletePhoneNumber(phoneId: Int) {
        appState.updateUser(apiService.deletePhoneNumber(phoneId))
    }

    override suspend fun sendUserFeedback(feedback: UserFeedback) {
        apiService.sendUserFeedback(feedback)
        // Runs only after the feedback is sent, so a failed send leaves a like trigger unanswered.
        handleAppFeedbackAnswer(feedback.triggerType)
    }

    override fun postponeAppFeedbackOpen(triggerType: UserFeedback.TriggerType) {
        // Records a postpone activity through the user activity service, which stores it in the
        // background.
        userActivityService.trackUserActivity(UserActivity.AppFeedbackPostpone)
    }

    /**
     * Feedback asked for after a like is asked for only once.
     */
    override fun handleAppFeedbackAnswer(triggerType: UserFeedback.TriggerType) {
        if (triggerType == UserFeedback.TriggerType.LIKE) {
            // Stored as 1, the value DebugServiceImpl reads as answered and can remove again.
            userStorage.platformStorage[APP_FEEDBACK_LIKE_ANSWERED_KEY] = 1
        }
    }

    /**
     * Removes every match of PHONE_NUMBER_MASK_SYMBOLS and keeps all other characters.
     */
    private fun String.withoutMask(): String = replace(PHONE_NUMBER_MASK_SYMBOLS, "")

    private fun String.normalized(type: AuthContactType): String = when (type) {
        AuthContactType.PHONE -> withoutMask()
        AuthContactType.EMAIL -> trim().lowercase()
    }

    companion object {
        /**
         * Shared with DebugServiceImpl, which reads this key and clears it.
         */
        const val APP_FEEDBACK_LIKE_ANSWERED_KEY = "app_feedback_like_answered"
        const val PHONE_VERIFICATION_RETRY_MILLIS = 60_000L
    }
}
