/*
 * Shows a list of images full screen in a bottom sheet: a pager that opens on a chosen image and
 * can be closed by a button or by dragging or flinging the photo vertically. Gestures reported by
 * the pager's adapter move the pager and fade the background; releasing either snaps the pager
 * back or closes the screen through the view model. The screen may rotate freely while started and
 * is set back to portrait when stopped.
 */
package kz.fenvivik.flatfy.ui.gallery.fullscreen

import android.content.pm.ActivityInfo
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.ViewTreeLifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.Image
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetGalleryFullscreenBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.components.ui.photoview.PhotoViewAttacher.HorizontalEdge
import kz.fenvivik.flatfy.ui.common.components.ui.photoview.PhotoViewAttacher.VerticalEdge
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kotlinx.coroutines.Job

@AndroidEntryPoint
class GalleryFullscreenFragment :
    Hilt_GalleryFullscreenFragment(R.layout.fragment_sheet_gallery_fullscreen) {

    companion object {
        /**
         * Stores the images and the start index in the arguments bundle under the two private keys
         * below.
         */
        fun newInstance(images: List<Image>, imagePosition: Int): GalleryFullscreenFragment {
            return GalleryFullscreenFragment().apply {
                arguments = bundleOf(
                    KEY_IMAGES to images,
                    KEY_IMAGE_POSITION to imagePosition
                )
            }
        }

        private const val KEY_IMAGES = "images"
        private const val KEY_IMAGE_POSITION = "image_position"
    }

    override val binding: FragmentSheetGalleryFullscreenBinding by viewBinding(
        FragmentSheetGalleryFullscreenBinding::bind
    )

    /**
     * Lazy, so the behavior is looked up on first use, which needs the view to be bound.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel by viewModels<GalleryFullscreenViewModel>()

    /**
     * Obtained on first use and released in onDestroy.
     */
    private val velocityTracker: VelocityTracker by lazy { VelocityTracker.obtain() }

    private var revertPhotoViewTranslation: Job? = null

    override fun onStart() {
        super.onStart()

        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun setupViews() {
        super.setupViews()
        Insettie.applyTo(
            binding.behaviorContainer,
            Insettie.systemBars,
            Insettie.InsetsStrategy.PADDING
        )
        binding.btnPhotoGalleryFullscreenClose.setOnClickListener { hide(bottomSheetBehavior) }
        // Sheet dragging is turned off so that vertical drags reach the photo gesture handling
        // below.
        bottomSheetBehavior.isDraggable = false

        setupImagePager()
    }

    /**
     * Returns the job that shows the pager, or null when the pager's view tree has no lifecycle
     * owner, in which case the pager stays invisible.
     */
    private fun setupImagePager(): Job? {
        binding.pagerGalleryFullscreen.invisible()
        val adapter = AdapterGalleryFullscreen(viewModel.images).also {
            it.setOnViewScrollListener { initial, current, isZoomed, verticalEdge, horizontalEdge ->
                handlePhotoViewInteraction(initial, current, isZoomed, verticalEdge, horizontalEdge)
            }
            it.setOnViewCancelListener {
                handlePhotoViewInteractionCancel()
            }
        }
        binding.pagerGalleryFullscreen.adapter = adapter
        val pager = binding.pagerGalleryFullscreen
        // Shows the pager shortly after layout, once it is positioned on the selected image
        return ViewTreeLifecycleOwner.get(pager)?.lifecycle?.coroutineScope?.launch {
            delay(200L)
            // Jumps to the image without smooth scrolling, so no pages are seen going past.
            pager.setCurrentItem(viewModel.imagePosition, false)
            pager.visible()
        }
    }

    private fun handlePhotoViewInteraction(
        initialEvent: MotionEvent?,
        currentEvent: MotionEvent,
        isZoomed: Boolean,
        verticalEdge: VerticalEdge,
        horizontalEdge: HorizontalEdge
    ) {
        val binding = binding
        // Velocity is measured from this event pair alone, since the tracker is cleared on every
        // call.
        velocityTracker.clear()
        revertPhotoViewTranslation?.cancel()
        // Offsets from where the gesture began, in screen coordinates; with no initial event they
        // are the raw position itself.
        val dX = currentEvent.rawX - (initialEvent?.rawX ?: 0.0f)
        val dY = currentEvent.rawY - (initialEvent?.rawY ?: 0.0f)
        // True only when the pager is shifted on both axes at once.
        val salPagerMoving = binding.pagerGalleryFullscreen.translationY != 0.0f &&
                binding.pagerGalleryFullscreen.translationX != 0.0f
        // Fades the background as the pager moves away vertically: with a root height of 2000 and
        // a translationY of 500, alpha is 0.25 and the background is at 0.75.
        val alpha = (abs(binding.pagerGalleryFullscreen.translationY) / binding.root.height.toFloat()).coerceIn(0f..1f)

        binding.viewAlphaBg.alpha = 1 - alpha

        // Pager swiping stays on only for a mostly horizontal move, with the pager within 10 px of
        // its vertical rest, not shifted on both axes, and with the photo touching a horizontal
        // edge.
        binding.pagerGalleryFullscreen.isUserInputEnabled = abs(dY) < abs(dX) &&
                abs(binding.pagerGalleryFullscreen.translationY) <= 10f &&
                !salPagerMoving && horizontalEdge != HorizontalEdge.NONE

        initialEvent?.let(velocityTracker::addMovement)
        velocityTracker.addMovement(currentEvent)
        // Units are pixels per 600 ms, so with a root height of 2000 a fling must pass 2000 px per
        // 600 ms vertically to close.
        velocityTracker.computeCurrentVelocity(600)

        if (abs(velocityTracker.yVelocity) > abs(velocityTracker.xVelocity) &&
            abs(velocityTracker.yVelocity) > binding.root.height &&
            !salPagerMoving &&
            !isZoomed
        ) {
            exit()
        } else {
            // A zoomed photo drags the pager only once it reaches a vertical edge, or while the
            // pager is already displaced.
            if (isZoomed) {
                if (verticalEdge != VerticalEdge.NONE) {
                    binding.pagerGalleryFullscreen.translationY = dY
                } else if (binding.pagerGalleryFullscreen.translationY != 0f) {
                    binding.pagerGalleryFullscreen.translationY = dY
                }
            } else if (!binding.pagerGalleryFullscreen.isUserInputEnabled) {
                binding.pagerGalleryFullscreen.translationY = dY
                // Horizontal drift is halved, so a 100 px sideways move shifts the pager by 50 px.
                binding.pagerGalleryFullscreen.translationX = dX / 2
            }
        }
    }

    private fun handlePhotoViewInteractionCancel() {
        val binding = binding
        // Closes when released at least 20% of the root height away: at a height of 2000 that is
        // 400 px.
        if (abs(binding.pagerGalleryFullscreen.translationY) >= binding.root.height * 0.2) {
            binding.viewAlphaBg.alpha = 0f
            exit()
        } else {
            val animationDuration = 100L
            ViewTreeLifecycleOwner.get(binding.pagerGalleryFullscreen)?.lifecycle?.coroutineScope?.launch {
                // The zero delay lets the animations start on a later dispatch rather than inside
                // the current touch callback.
                delay(0L)
                binding.pagerGalleryFullscreen
                    .animate()
                    .translationX(0f)
                    .translationY(0f)
                    .setDuration(animationDuration)
                    .start()
                binding.viewAlphaBg
                    .animate()
                    .alpha(1f)
                    .setDuration(animationDuration)
                    .start()
            }
            // Set at once, before the snap-back animation has finished.
            binding.pagerGalleryFullscreen.isUserInputEnabled = true
        }
    }

    override fun exit() {
        viewModel.exit()
    }

    override fun onStop() {
        super.onStop()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onDestroy() {
        velocityTracker.recycle()
        super.onDestroy()
    }
}
