/*
 * Builds the form's message for a building: the id and name come from the screen arguments, and
 * message attaches the id to the question.
 */
package kz.fenvivik.flatfy.ui.ask.building

import androidx.lifecycle.SavedStateHandle
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.ask.AskFormViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * A question to the sales of a building.
 */
class AskBuildingViewModel @Inject constructor(
    mainRouter: MainRouter,
    userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
) : AskFormViewModel(mainRouter, userRepository) {

    /**
     * Required; a screen opened without it fails at creation.
     */
    private val buildingId = savedStateHandle.get<Int>(Screens.ARG_BUILDING_ID)
        ?: throw IllegalArgumentException("Building id is missing")
    /**
     * Used only in the sheet's title; a missing name becomes an empty string.
     */
    val buildingName: String = savedStateHandle.get<String>(Screens.ARG_BUILDING_NAME).orEmpty()

    override fun message(name: String, phone: String, email: String?, question: String) =
        UserMessage(name = name, phone = phone, email = email, text = question, buildingId = buildingId)
}
