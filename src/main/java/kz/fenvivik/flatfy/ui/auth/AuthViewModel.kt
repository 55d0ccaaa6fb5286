/*
 * Holds the contact typed on the sign-in screen and allows sending only for a phone number or
 * e-mail that AuthContactTypeDetector recognizes, then asks the server for a code. The code screen
 * is opened only from the AuthRequestRequireConfirmationException branch. Other request errors
 * become string resource ids on signInErrorRes for the view to show.
 */
package kz.fenvivik.flatfy.ui.auth

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Replace
import com.jalvomex.analytics.generated.AuthAnalytics
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.AuthRequestError
import com.jalvomex.domain.error.AuthRequestRequireConfirmationException
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.validation.AuthContactTypeDetector
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * Sign-in, first step: a phone number or an e-mail the server sends a code to; the code is
 * confirmed on the next screen.
 */
class AuthViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    geoRepository: GeoRepository,
    private val authAnalytics: AuthAnalytics,
) : BaseViewModel() {

    private val contact = MutableStateFlow("")

    /**
     * Only a contact that reads as a phone number or an e-mail can be sent.
     */
    val signInEnabled: Flow<Boolean> = contact.map { AuthContactTypeDetector.detect(it) != null }

    /**
     * One slot of buffer lets tryEmit hand a value to a collector that is still busy; with no
     * collector the value is dropped.
     */
    private val _signInErrorRes = MutableSharedFlow<Int?>(extraBufferCapacity = 1)
    val signInErrorRes: Flow<Int?> = _signInErrorRes

    private val _googleSignInResult = MutableSharedFlow<Result<Unit>>(extraBufferCapacity = 1)
    val googleSignInResult: Flow<Result<Unit>> = _googleSignInResult

    fun setupInput(input: EditText) {
        // Seeds the value from text already in the field, since doAfterTextChanged reports only
        // later edits.
        contact.value = input.text.toString().trim()
        input.doAfterTextChanged { contact.value = it.toString().trim() }
    }

    fun signInCode() {
        val contact = contact.value
        // Detected again at send time; an unrecognized contact ends the call without any message.
        val type = AuthContactTypeDetector.detect(contact) ?: return
        viewModelScope.launch {
            try {
                userRepository.requestSignIn(contact, type)
            } catch (e: AuthRequestRequireConfirmationException) {
                // Replace swaps this screen for the code screen instead of stacking it, passing
                // the contact and its detected type.
                mainRouter.runCommands(Replace(Screens.authConfirm(contact, type)))
            } catch (e: AuthRequestError) {
                _signInErrorRes.tryEmit(
                    when (e.reason) {
                        // These two reasons share one message; UNKNOWN gets the generic auth
                        // error, and every other reason gets the SMS-limit message.
                        AuthRequestError.Reason.INVALID_CONTACT,
                        AuthRequestError.Reason.NO_PHONE_COUNTRY_CODE -> R.string.auth_error_invalid_contact
                        AuthRequestError.Reason.UNKNOWN -> R.string.error_auth
                        else -> R.string.realty_form_error_sms_limit
                    }
                )
            } catch (e: AppError) {
                _signInErrorRes.tryEmit(R.string.error_auth)
            }
        }
    }

    /**
     * The SDK signs in by a code only: a Google account's token cannot be turned into a session.
     */
    fun signInGoogle(idToken: String) {
        _googleSignInResult.tryEmit(Result.failure(UnsupportedOperationException("No sign-in by a Google token")))
    }

    override fun exit() {
        mainRouter.exit()
    }
}
