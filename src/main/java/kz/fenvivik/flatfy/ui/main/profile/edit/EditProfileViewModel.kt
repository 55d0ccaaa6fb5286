/*
 * Reads the current name and e-mail from UserRepository's user and saves the edited pair through
 * editUser. It leaves the screen on success and emits a generic error string id on AppError.
 */
package kz.fenvivik.flatfy.ui.main.profile.edit

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.user.UserEdition
import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The user's name and e-mail, saved to the server.
 */
class EditProfileViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * Read from the repository on each access, so it is null when no user is signed in.
     */
    val name: String? get() = userRepository.user.value?.name

    val email: String? get() = userRepository.user.value?.email

    /**
     * One buffer slot keeps tryEmit from suspending; errors emitted with no collector are lost.
     */
    private val _errorRes = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val errorRes: SharedFlow<Int> = _errorRes

    fun save(name: String, email: String) {
        viewModelScope.launch {
            try {
                // Each field is trimmed, and a blank one becomes null; e.g. the name "  Ann " is
                // sent as "Ann", and an e-mail of only spaces as null.
                userRepository.editUser(UserEdition(email = email.trim().ifEmpty { null }, name = name.trim().ifEmpty { null }))
                // Reached only after editUser returns without throwing.
                exit()
            } catch (e: AppError) {
                _errorRes.tryEmit(R.string.error_unknown)
            }
        }
    }

    override fun exit() {
        mainRouter.exit()
    }
}
