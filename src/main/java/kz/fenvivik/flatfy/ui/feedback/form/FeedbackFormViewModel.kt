/*
 * Sends a dissatisfied feedback with the chosen tags, the trimmed comment and the trigger type
 * from the screen's arguments. On success the form is replaced by the thanks screen. On an
 * AppError an error string id goes to errorRes for the fragment to show.
 */
package kz.fenvivik.flatfy.ui.feedback.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Replace
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * What the user is not satisfied with: the areas of the app and a comment, sent to the server.
 */
class FeedbackFormViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * The trigger type argument is required: a missing one fails checkNotNull and an unknown name
     * fails valueOf, both when the view model is created.
     */
    private val triggerType = UserFeedback.TriggerType.valueOf(checkNotNull(savedStateHandle[Screens.ARG_TRIGGER_TYPE]))

    val tags: List<UserFeedback.Tag> = UserFeedback.Tag.entries

    /**
     * One buffered slot lets tryEmit succeed without suspending; a second error arriving before
     * the first is collected is dropped.
     */
    private val _errorRes = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val errorRes: SharedFlow<Int> = _errorRes

    fun send(tags: List<UserFeedback.Tag>, comment: String) {
        viewModelScope.launch {
            try {
                // A blank comment such as "  " is sent as null.
                userRepository.sendUserFeedback(
                    UserFeedback(
                        isSatisfied = false,
                        tags = tags,
                        comment = comment.trim().ifEmpty { null },
                        triggerType = triggerType,
                        meta = userRepository.userFeedbackMeta,
                    )
                )
                // Replace rather than Forward, so going back from the thanks screen does not
                // return to the form.
                mainRouter.runCommands(Replace(Screens.Feedback.success))
            } catch (e: AppError) {
                _errorRes.tryEmit(R.string.error_unknown)
            }
        }
    }

    override fun exit() {
        mainRouter.exit()
    }
}
