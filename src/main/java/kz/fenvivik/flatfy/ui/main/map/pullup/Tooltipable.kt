package kz.fenvivik.flatfy.ui.main.map.pullup

import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isInvisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kz.fenvivik.flatfy.R

/**
 * A map pull-up that can shrink to show more of the map: its content card gives way to a tooltip
 * card naming the object, and tapping the tooltip brings the content back. Both cards are found
 * in [root] by their ids; one animation runs at a time.
 */
interface Tooltipable {
    val root: ViewGroup
    val bottomSheetBehavior: BottomSheetBehavior<View>
    var isTooltipAvailable: Boolean
    var isAnimationRunning: Boolean
    var mainMinimizeAnimation: ViewPropertyAnimator?
    var minimizedRevealAnimation: ViewPropertyAnimator?
    var minimizedHideAnimation: ViewPropertyAnimator?
    var mainMaximizeAnimation: ViewPropertyAnimator?

    /**
     * Moves the map back to the object the pull-up shows.
     */
    fun restoreCamera()

    fun minimizeContent() {
        if (!isTooltipAvailable || isAnimationRunning) return
        val content = root.findViewById<View>(R.id.containerMapPullUpContent) ?: return
        val tooltip = root.findViewById<View>(R.id.containerMapPullUpTooltip) ?: return
        isAnimationRunning = true
        mainMinimizeAnimation = content.animate().alpha(0f).withEndAction { content.isInvisible = true }
        minimizedRevealAnimation = tooltip.animate().alpha(1f).withEndAction { isAnimationRunning = false }
    }

    fun maximizeContent() {
        if (isAnimationRunning) return
        val content = root.findViewById<View>(R.id.containerMapPullUpContent) ?: return
        val tooltip = root.findViewById<View>(R.id.containerMapPullUpTooltip) ?: return
        isAnimationRunning = true
        content.isInvisible = false
        minimizedHideAnimation = tooltip.animate().alpha(0f)
        mainMaximizeAnimation = content.animate().alpha(1f).withEndAction { isAnimationRunning = false }
        restoreCamera()
    }

    fun destroyTooltip() {
        listOf(mainMinimizeAnimation, minimizedRevealAnimation, minimizedHideAnimation, mainMaximizeAnimation).forEach { it?.cancel() }
        mainMinimizeAnimation = null
        minimizedRevealAnimation = null
        minimizedHideAnimation = null
        mainMaximizeAnimation = null
        isAnimationRunning = false
    }

    /**
     * Redraws the tabs once their counts are known.
     */
    fun invalidateTabs(tabsContainer: LinearLayout) {
        tabsContainer.children.forEach { it.invalidate() }
        tabsContainer.requestLayout()
    }
}
