/*
 * Reads the photo list and the starting position handed to the full-screen gallery from saved
 * state, and leaves through the main router.
 */
package kz.fenvivik.flatfy.ui.gallery.fullscreen

import androidx.lifecycle.SavedStateHandle
import com.jalvomex.domain.model.Image
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The photos swiped through full screen, and the one to open at.
 */
class GalleryFullscreenViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val images: List<Image> = savedStateHandle.get<List<Image>>(Screens.ARG_IMAGES).orEmpty()
    /**
     * A missing argument falls back to 0, the first photo.
     */
    val imagePosition: Int = savedStateHandle[Screens.ARG_IMAGE_POSITION] ?: 0

    override fun exit() {
        mainRouter.exit()
    }
}
