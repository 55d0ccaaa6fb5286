/*
 * Reads the contact and its type from the screen arguments, keeps the typed code as an Int and
 * signs in with them. On success it exits and then sends Unit under the auth screen key. A
 * listener such as BuildingViewModel's uses that result to resume the action that needed sign-in.
 * Failures become string resource ids on errorRes.
 */
package kz.fenvivik.flatfy.ui.auth.confirm

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.AuthError
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthCredentials
import com.jalvomex.sdk.repository.UserRepository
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
 * Sign-in, second step: the code sent to the contact. Once signed in, the screen that asked for
 * the sign-in gets its result.
 */
class AuthConfirmViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * checkNotNull throws at creation when the argument is absent.
     */
    val contact: String = checkNotNull(savedStateHandle[Screens.ARG_CONTACT])

    /**
     * The type arrives as its enum name; a name that is not an AuthContactType constant makes
     * valueOf throw.
     */
    private val type = AuthContactType.valueOf(checkNotNull(savedStateHandle[Screens.ARG_CONTACT_TYPE]))

    private val code = MutableStateFlow<Int?>(null)

    val confirmEnabled: Flow<Boolean> = code.map { it != null }

    private val _errorRes = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val errorRes: Flow<Int> = _errorRes

    fun setupInput(input: EditText) {
        // Text that is empty or not a whole number, such as "12a", gives null and disables the
        // button.
        input.doAfterTextChanged { code.value = it.toString().trim().toIntOrNull() }
    }

    fun confirm() {
        // Shadows the flow with its current value; with no code, nothing is sent.
        val code = code.value ?: return
        viewModelScope.launch {
            try {
                userRepository.signIn(AuthCredentials(contact, type, code))
                // Closed before the result goes, so a screen the result opens stays on top.
                exit()
                mainRouter.sendResult(Screens.auth.screenKey, Unit)
            } catch (e: AuthError) {
                _errorRes.tryEmit(
                    when (e.reason) {
                        // Expired and not-found codes get their own messages; every other reason
                        // gets the generic one.
                        AuthError.Reason.CODE_EXPIRED -> R.string.fg_auth_error_code_expired
                        AuthError.Reason.CODE_NOT_FOUND -> R.string.fg_auth_error_code_valid
                        else -> R.string.error_auth
                    }
                )
            } catch (e: AppError) {
                _errorRes.tryEmit(R.string.error_auth)
            }
        }
    }

    override fun exit() {
        mainRouter.exit()
    }
}
