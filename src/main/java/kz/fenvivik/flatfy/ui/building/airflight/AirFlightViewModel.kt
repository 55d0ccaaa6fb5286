/*
 * Reads the flyover video address from the saved state and closes the screen through the main
 * router.
 */
package kz.fenvivik.flatfy.ui.building.airflight

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * A building's flyover video.
 */
class AirFlightViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Without the address, creating the view model throws, so a bad screen fails before the player
     * is reached.
     */
    val videoUrl: String = savedStateHandle.get<String>(Screens.ARG_VIDEO_URL)
        ?: throw IllegalArgumentException("Video url is missing")

    override fun exit() = mainRouter.exit()
}
