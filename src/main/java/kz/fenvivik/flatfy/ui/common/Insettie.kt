package kz.fenvivik.flatfy.ui.common

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/**
 * Keeps views clear of the system bars and the keyboard: the insets of the given [type]s
 * (combined with `or`) are added to each view's padding or bottom/top margins, over the values it
 * had to begin with.
 */
object Insettie {

    val statusBar: Int = WindowInsetsCompat.Type.statusBars()
    val navigationBar: Int = WindowInsetsCompat.Type.navigationBars()
    val ime: Int = WindowInsetsCompat.Type.ime()
    val systemBars: Int = WindowInsetsCompat.Type.systemBars()

    enum class InsetsStrategy {
        MARGIN,
        PADDING
    }

    fun applyTo(views: Array<View>, type: Int, strategy: InsetsStrategy = InsetsStrategy.MARGIN) {
        views.forEach { applyTo(it, type, strategy) }
    }

    fun applyTo(
        view: View,
        type: Int,
        strategy: InsetsStrategy = InsetsStrategy.MARGIN,
        onInsets: (Insets) -> Unit = {},
    ) {
        val padding = Insets.of(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        val margins = Insets.of(params?.leftMargin ?: 0, params?.topMargin ?: 0, params?.rightMargin ?: 0, params?.bottomMargin ?: 0)
        ViewCompat.setOnApplyWindowInsetsListener(view) { target, windowInsets ->
            val insets = windowInsets.getInsets(type)
            when (strategy) {
                InsetsStrategy.PADDING -> target.updatePadding(
                    top = padding.top + insets.top,
                    bottom = padding.bottom + insets.bottom,
                )
                InsetsStrategy.MARGIN -> target.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = margins.top + insets.top
                    bottomMargin = margins.bottom + insets.bottom
                }
            }
            onInsets(insets)
            windowInsets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /**
     * Hands the insets of [type] to [onInsets] whenever they change, leaving the view as it is.
     */
    fun getInsetSize(view: View, type: Int, onInsets: (Insets) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            onInsets(windowInsets.getInsets(type))
            windowInsets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
