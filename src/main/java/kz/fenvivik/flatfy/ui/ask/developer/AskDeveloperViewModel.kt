/*
 * Reads the developer from the screen arguments and builds the form's message with the developer's
 * name put before the question text.
 */
package kz.fenvivik.flatfy.ui.ask.developer

import androidx.lifecycle.SavedStateHandle
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.ask.AskFormViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * A question to a developer (a message names no developer, so the question says whom it is for).
 */
class AskDeveloperViewModel @Inject constructor(
    mainRouter: MainRouter,
    userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
) : AskFormViewModel(mainRouter, userRepository) {

    val developer: BaseDeveloper = savedStateHandle.get<BaseDeveloper>(Screens.ARG_DEVELOPER)
        ?: throw IllegalArgumentException("Developer is missing")

    /**
     * Example: developer "Alpha" and question "Is parking included?" give the text "Alpha: Is
     * parking included?", and no building or layout id is set.
     */
    override fun message(name: String, phone: String, email: String?, question: String) =
        UserMessage(name = name, phone = phone, email = email, text = "${developer.name}: $question")
}
