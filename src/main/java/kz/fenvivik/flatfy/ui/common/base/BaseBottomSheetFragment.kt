/*
 * Runs a fragment whose content is a bottom sheet: the sheet starts hidden, opens after a short
 * delay on resume, and ends the fragment through exit() once hidden. setupViews installs a
 * behavior callback that forwards every state change and slide to overridable hooks. The callback
 * dims the background by slide offset and, on the first expansion, makes a background tap hide the
 * sheet. shouldExitOnHide is shared by the callback and hideWithoutExit, so one hide can skip
 * exit().
 */
package kz.fenvivik.flatfy.ui.common.base

import android.view.View
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R

abstract class BaseBottomSheetFragment : BaseFragment {

    constructor() : super()
    constructor(layoutRes: Int) : super(layoutRes)


    /**
     * Set on the first expansion so the background tap listener is attached only once.
     */
    private var isShownOnStart = false

    override val animatedTransition = intArrayOf(0, 0, 0, 0)

    /**
     * Cleared by hideWithoutExit; the next STATE_HIDDEN event reads it and restores it to true
     * instead of calling exit().
     */
    protected var shouldExitOnHide = true

    override fun setupViews() {
        setupBottomSheet()
    }

    private fun setupBottomSheet() {
        // Starts hidden so the delayed expand from onResume opens the sheet from off screen.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                doOnBottomSheetStateChanged(bottomSheet, newState)
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    if (shouldExitOnHide) {
                        exit()
                    } else shouldExitOnHide = true
                }

                // Only after the first full open does a background tap start hiding the sheet.
                if (newState == BottomSheetBehavior.STATE_EXPANDED && !isShownOnStart) {
                    isShownOnStart = true
                    setupBackgroundAlpha()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                doOnBottomSheetSlide(bottomSheet, slideOffset)
            }
        })
    }

    private fun setupBackgroundAlpha() {
        view?.findViewById<View>(R.id.viewAlphaBg)?.setOnClickListener {
            hide(bottomSheetBehavior)
        }
    }

    override fun onResume() {
        super.onResume()
        // Expands the sheet after a short delay, bound to the view's lifecycle
        view?.let { ViewTreeLifecycleOwner.get(it) }?.lifecycle?.coroutineScope?.launch {
            delay(APPEARANCE_DELAY)
            this@BaseBottomSheetFragment.show()
        }
    }

    fun hide() {
        hide(bottomSheetBehavior)
    }

    protected open fun show() {
        expand(bottomSheetBehavior)
    }

    protected open fun doOnBottomSheetSlide(bottomSheet: View, slideOffset: Float) {
        // The offset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), giving alpha 0,
        // 0.5 and 1.
        view?.findViewById<View>(R.id.viewAlphaBg)?.alpha = 0.5f + (slideOffset / 2)
    }

    protected abstract val bottomSheetBehavior: BottomSheetBehavior<View>

    protected open fun doOnBottomSheetStateChanged(bottomSheet: View, newState: Int) {
    }

    fun hide(behavior: BottomSheetBehavior<View>) {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Hides without exiting, then runs action after delay ms on the view's lifecycle scope, so it
     * is dropped if that lifecycle ends first.
     */
    protected fun hideWithoutExit(behavior: BottomSheetBehavior<View>, delay: Long = 200, action: () -> Unit) {
        hideWithoutExit(behavior)

        view?.let { ViewTreeLifecycleOwner.get(it) }?.lifecycle?.coroutineScope?.launch {
            kotlinx.coroutines.delay(delay)
            action()
        }
    }

    fun hideWithoutExit(behavior: BottomSheetBehavior<View>) {
        shouldExitOnHide = false
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    protected abstract fun exit()

    protected fun collapse(behavior: BottomSheetBehavior<View>) {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun expand(behavior: BottomSheetBehavior<View>) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    protected fun isExpanded(behavior: BottomSheetBehavior<View>): Boolean {
        return behavior.state == BottomSheetBehavior.STATE_EXPANDED
    }

    protected fun isCollapsed(behavior: BottomSheetBehavior<View>): Boolean {
        return behavior.state == BottomSheetBehavior.STATE_COLLAPSED
    }

    protected fun isHidden(behavior: BottomSheetBehavior<View>): Boolean {
        return behavior.state == BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * A visible sheet is hidden, and the callback then calls exit() unless shouldExitOnHide was
     * cleared; a sheet already hidden exits directly. The press is always reported as consumed.
     */
    override fun onBackPressed(): Boolean {
        if (isHidden(bottomSheetBehavior)) {
            exit()
        } else {
            hide(bottomSheetBehavior)
        }
        return true
    }

    companion object {

        private const val APPEARANCE_DELAY = 150L
    }
}
