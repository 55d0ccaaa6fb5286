/*
 * Builds the form's message about a layout from an AskLayoutUiData passed under LAYOUT_DATA_KEY,
 * attaching both the building id and the layout id.
 */
package kz.fenvivik.flatfy.ui.ask.layout

import androidx.lifecycle.SavedStateHandle
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.ask.AskFormViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * A question about a layout, to the sales of its building.
 */
class AskLayoutViewModel @Inject constructor(
    mainRouter: MainRouter,
    userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
) : AskFormViewModel(mainRouter, userRepository) {

    /**
     * Required; a missing entry makes the view model fail at creation.
     */
    val layoutData: AskLayoutUiData = savedStateHandle.get<AskLayoutUiData>(LAYOUT_DATA_KEY)
        ?: throw IllegalArgumentException("Layout data is missing")

    override fun message(name: String, phone: String, email: String?, question: String) = UserMessage(
        name = name, phone = phone, email = email, text = question, buildingId = layoutData.buildingId, layoutId = layoutData.layoutId
    )

    companion object {
        // The argument key the opening screen must use for the layout data.
        const val LAYOUT_DATA_KEY = "layout_data"
    }
}
