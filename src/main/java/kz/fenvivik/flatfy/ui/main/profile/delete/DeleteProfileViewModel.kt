/*
 * Deletes the account through UserRepository in viewModelScope and leaves the screen through
 * MainRouter once deleting succeeds. An AppError keeps the screen open and sends a generic error
 * string id to errorRes, which the fragment shows.
 */
package kz.fenvivik.flatfy.ui.main.profile.delete

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.jalvomex.domain.error.AppError
import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * Deletes the user's account on the server; the user is signed out.
 */
@HiltViewModel
class DeleteProfileViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * One spare slot lets tryEmit hand off an error without suspending while a collector is busy;
     * with no collector at all the error is dropped.
     */
    private val _errorRes = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val errorRes: SharedFlow<Int> = _errorRes

    fun deleteProfile() {
        viewModelScope.launch {
            try {
                userRepository.deleteUser()
                // Reached only if deleteUser returned without throwing.
                exit()
            } catch (e: AppError) {
                // Every AppError gets the same generic message; other exceptions are not caught
                // here.
                _errorRes.tryEmit(R.string.error_unknown)
            }
        }
    }

    override fun exit() {
        mainRouter.exit()
    }
}
