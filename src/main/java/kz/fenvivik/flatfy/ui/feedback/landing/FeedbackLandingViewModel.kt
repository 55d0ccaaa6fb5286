/*
 * Answers the feedback prompt for the trigger type from the screen's arguments. like sends a
 * satisfied feedback, then opens the store page and closes. dislike replaces the prompt with the
 * form for the same trigger. exit postpones the prompt for that trigger before closing.
 */
package kz.fenvivik.flatfy.ui.feedback.landing

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Replace
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.utils.PlayStoreHelper
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * Asks whether the user likes the app: a yes is sent and leads to the store to rate the app, a no
 * to the form; leaving without an answer postpones the question.
 */
class FeedbackLandingViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val triggerType = UserFeedback.TriggerType.valueOf(checkNotNull(savedStateHandle[Screens.ARG_TRIGGER_TYPE]))

    fun like(context: Context) {
        viewModelScope.launch {
            try {
                userRepository.sendUserFeedback(
                    UserFeedback(isSatisfied = true, tags = emptyList(), comment = null, triggerType = triggerType, meta = userRepository.userFeedbackMeta)
                )
            } catch (e: AppError) {
                // A failed send goes to the base handler, but the store page and exit below still
                // run, so the user reaches the store either way.
                handler.handleException(coroutineContext, e)
            }
            PlayStoreHelper.openStorePage(context)
            mainRouter.exit()
        }
    }

    fun dislike() {
        // Replace keeps the prompt out of the back stack, so leaving the form does not show it
        // again.
        mainRouter.runCommands(Replace(Screens.Feedback.form(triggerType)))
    }

    override fun exit() {
        userRepository.postponeAppFeedbackOpen(triggerType)
        mainRouter.exit()
    }
}
