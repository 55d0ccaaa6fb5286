package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.domain.extensions.appError
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.domain.model.user.User
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormPhone
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.validation.PhoneValidator
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The contacts step: the seller's role and name, which of the user's phones the listing shows
 * (and which take WhatsApp), and a phone added, or a stored one put right, once confirmed by the
 * code sent to it. A user with no phone, or with one stored in a form that is not a phone, is
 * asked for it first.
 */
internal class RealtyFormContactsController(
    private val state: RealtyFormState,
    private val appState: AppState,
    private val userRepository: UserRepository,
    private val synchronizer: RealtyFormSynchronizer,
    private val coroutineScope: CoroutineScope,
) {
    private var isNewPhoneActive = false

    /**
     * The stored phone the phone field puts right; null while a phone is being added.
     */
    private var editedPhoneId: Int? = null

    /**
     * Runs until its coroutine is cancelled. The user already signed in is shown by the form's
     * initializer, with the new draft's phones; showing them here as well, on another thread,
     * could put back the phones as they were before the draft.
     */
    suspend fun subscribeToUserUpdates() {
        appState.user.drop(1).collect { user -> if (user != null) showUser(user) }
    }

    /**
     * Shows the user's phones as the form's visible and WhatsApp lists have them.
     */
    fun showUserPhones() {
        appState.user.value?.let { showUser(it) }
    }

    fun setSellerTypeOption(optionPosition: Int?) {
        val sellerType = optionPosition?.let { state.sellerTypeOptions.getOrNull(it) }
        state.sellerTypeField.value = InputFieldState.Filled(if (sellerType != null) optionPosition else null)
        state.formUpdate.sellerType = sellerType ?: RealtySellerType.UNKNOWN
        synchronizer.sendFormSyncEvent()
    }

    fun setSellerName(sellerNameInput: String) {
        state.sellerNameField.value = if (sellerNameInput.isBlank()) InputFieldState.Empty() else InputFieldState.Filled(sellerNameInput)
        state.formUpdate.sellerName = sellerNameInput.trim().takeIf { it.isNotEmpty() }
        synchronizer.sendFormSyncEvent()
    }

    fun setPhoneVisibility(phoneId: Int, isVisible: Boolean) {
        state.formUpdate.visiblePhoneIds = state.formUpdate.visiblePhoneIds.toggled(phoneId, isVisible)
        state.phones.value = state.phones.value.map { if (it.id == phoneId) it.copy(isVisible = isVisible) else it }
        synchronizer.sendFormSyncEvent()
    }

    fun setPhoneWhatsappAvailable(phoneId: Int, isWhatsappAvailable: Boolean) {
        state.formUpdate.whatsappPhoneIds = state.formUpdate.whatsappPhoneIds.toggled(phoneId, isWhatsappAvailable)
        state.phones.value = state.phones.value.map { if (it.id == phoneId) it.copy(isWhatsappAvailable = isWhatsappAvailable) else it }
        synchronizer.sendFormSyncEvent()
    }

    /**
     * A new number needs a new code, so the code field closes.
     */
    fun setPhone(phoneInput: String) {
        state.phoneField.value = if (phoneInput.isBlank()) InputFieldState.Empty() else InputFieldState.Filled(phoneInput)
        state.isOtpFieldVisible.value = false
        state.otpField.value = InputFieldState.Empty()
        state.confirmButtonState.value = confirmPhoneState()
    }

    fun setPhoneOtp(otpInput: String) {
        state.otpField.value = if (otpInput.isBlank()) InputFieldState.Empty() else InputFieldState.Filled(otpInput)
    }

    fun activateAddNewPhone() {
        if (!state.isAddPhoneAvailable()) return
        isNewPhoneActive = true
        editedPhoneId = null
        openPhoneField(null)
    }

    /**
     * The first phone can't be left out, so the field stays for a user who has none.
     */
    fun removeNewPhone() {
        isNewPhoneActive = false
        showUserPhones()
    }

    fun hidePhoneFieldsErrors() {
        state.phoneField.value.let { if (it is InputFieldState.Invalid) state.phoneField.value = InputFieldState.Filled(it.input) }
        state.otpField.value.let { if (it is InputFieldState.Invalid) state.otpField.value = InputFieldState.Filled(it.input) }
    }

    fun requestOtpForPhone() {
        val phone = state.phoneField.value.input
        if (phone == null || !PhoneValidator.isValid(phone)) {
            state.phoneField.value = InputFieldState.Invalid(phone, RealtyFormFieldErrorId.INVALID_FIELD)
            return
        }
        runPhoneAction(onError = { state.phoneField.value = InputFieldState.Invalid(phone, it) }) {
            userRepository.requestOtpForPhoneVerification(phone)
            state.isOtpFieldVisible.value = true
        }
    }

    /**
     * Sends the code again once the time to wait for it has passed.
     */
    fun retryVerifyPhone() {
        if (userRepository.phoneVerificationRetryDate.value.after(Date())) return
        val phone = state.phoneField.value.input ?: return
        runPhoneAction(onError = { state.phoneField.value = InputFieldState.Invalid(phone, it) }) {
            userRepository.requestOtpForPhoneVerification(phone)
        }
    }

    fun shouldAddNewPhone(): Boolean = editedPhoneId == null

    fun addNewPhone() {
        confirmPhone { phone, code ->
            val knownIds = state.phones.value.map { it.id }.toSet()
            userRepository.addPhoneNumber(phone, code)
            // The added phone is shown in the listing at once.
            appState.user.value?.phones?.filter { it.id !in knownIds }?.forEach {
                state.formUpdate.visiblePhoneIds = state.formUpdate.visiblePhoneIds.toggled(it.id, true)
            }
            isNewPhoneActive = false
        }
    }

    fun updatePhone() {
        val phoneId = editedPhoneId ?: return
        confirmPhone { phone, code -> userRepository.updatePhoneNumber(phoneId, phone, code) }
    }

    private fun confirmPhone(action: suspend (phone: String, code: Int) -> Unit) {
        val phone = state.phoneField.value.input ?: return
        val otp = state.otpField.value.input
        val code = otp?.trim()?.toIntOrNull()
        if (code == null) {
            state.otpField.value = InputFieldState.Invalid(otp, RealtyFormFieldErrorId.INVALID_FIELD)
            return
        }
        runPhoneAction(onError = { state.otpField.value = InputFieldState.Invalid(otp, it) }) {
            action(phone, code)
            showUserPhones()
            synchronizer.sendFormSyncEvent()
        }
    }

    /**
     * The button is busy while [action] runs, and back to confirming if it fails.
     */
    private fun runPhoneAction(onError: (Any) -> Unit, action: suspend () -> Unit) {
        state.confirmButtonState.value = RealtyFormConfirmButtonState.LOADING
        coroutineScope.launch {
            try {
                action()
                if (state.isPhoneFieldVisible.value) {
                    state.confirmButtonState.value = confirmPhoneState()
                } else {
                    state.confirmButtonState.value = RealtyFormConfirmButtonState.PUBLISH_DISABLED
                    state.updatePublishButtonState()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                onError(e.appError())
                state.confirmButtonState.value = confirmPhoneState()
            }
        }
    }

    private fun showUser(user: User) {
        val visibleIds = state.formUpdate.visiblePhoneIds.filter { id -> user.phones.any { it.id == id } }
        state.formUpdate.visiblePhoneIds = visibleIds
        state.phones.value = user.phones.map { phone ->
            RealtyFormPhone(phone.id, phone.displayNumber, phone.id in visibleIds, phone.id in state.formUpdate.whatsappPhoneIds)
        }
        val wrongPhone = user.phones.firstOrNull { !PhoneValidator.isValid(it.displayNumber) }
        when {
            isNewPhoneActive -> Unit
            user.phones.isEmpty() -> { editedPhoneId = null; openPhoneField(null) }
            wrongPhone != null -> { editedPhoneId = wrongPhone.id; openPhoneField(wrongPhone.displayNumber) }
            else -> closePhoneField()
        }
    }

    private fun openPhoneField(phone: String?) {
        if (state.isPhoneFieldVisible.value && state.phoneField.value.input != null) return
        state.isPhoneFieldVisible.value = true
        state.phoneField.value = if (phone == null) InputFieldState.Empty() else InputFieldState.Filled(phone)
        state.isOtpFieldVisible.value = false
        state.otpField.value = InputFieldState.Empty()
        state.confirmButtonState.value = confirmPhoneState()
    }

    /**
     * Back to publishing, unless the button is busy.
     */
    private fun closePhoneField() {
        editedPhoneId = null
        state.isPhoneFieldVisible.value = false
        state.phoneField.value = InputFieldState.Empty()
        state.isOtpFieldVisible.value = false
        state.otpField.value = InputFieldState.Empty()
        val button = state.confirmButtonState.value
        if (button == RealtyFormConfirmButtonState.CONFIRM_PHONE || button == RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED) {
            state.confirmButtonState.value = RealtyFormConfirmButtonState.PUBLISH_DISABLED
            state.updatePublishButtonState()
        }
    }

    private fun confirmPhoneState(): RealtyFormConfirmButtonState {
        val phone = state.phoneField.value.input
        return if (phone != null && PhoneValidator.isValid(phone)) {
            RealtyFormConfirmButtonState.CONFIRM_PHONE
        } else {
            RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED
        }
    }

    private fun List<Int>.toggled(id: Int, isOn: Boolean): List<Int> = if (isOn) (this + id).distinct() else this - id
}
