/*
 * Takes the photo list handed to the gallery from saved state and turns a tap on one photo into a
 * forward step to the full-screen gallery.
 */
package kz.fenvivik.flatfy.ui.gallery

import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.Image
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * An object's photos one under another; a tap opens them full screen at that photo.
 */
class GalleryViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * A missing argument gives an empty list, not null, so the screen shows no rows.
     */
    val images: List<Image> = savedStateHandle.get<List<Image>>(Screens.ARG_IMAGES).orEmpty()

    fun openFullscreen(position: Int) {
        // The whole list goes with the tapped position, so the full-screen pages can swipe through
        // every photo, starting at that one.
        mainRouter.runCommands(Forward(Screens.galleryFullscreen(images, position)))
    }

    override fun exit() {
        mainRouter.exit()
    }
}
