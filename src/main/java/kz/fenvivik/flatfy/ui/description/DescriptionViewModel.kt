/*
 * Reads the title and description once from the screen arguments; a missing argument becomes an
 * empty string. exit() asks the main router to leave the screen.
 */
package kz.fenvivik.flatfy.ui.description

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * A whole description (HTML) under its title.
 */
class DescriptionViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val title: String = savedStateHandle[Screens.ARG_TITLE] ?: ""
    val description: String = savedStateHandle[Screens.ARG_DESCRIPTION] ?: ""

    override fun exit() {
        mainRouter.exit()
    }
}
