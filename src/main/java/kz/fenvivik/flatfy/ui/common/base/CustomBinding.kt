package kz.fenvivik.flatfy.ui.common.base

import android.view.View

/**
 * A hand-made view binding: the views of a custom view, under [root].
 */
interface CustomBinding {
    val root: View
}
