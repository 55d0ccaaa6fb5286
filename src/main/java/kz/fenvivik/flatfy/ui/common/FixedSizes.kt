package kz.fenvivik.flatfy.ui.common

import kz.fenvivik.flatfy.ui.common.extensions.toPx

/**
 * Sizes of fixed parts of the screen, in pixels.
 */
object FixedSizes {
    val bottomNavigation: Int get() = 64.toPx()
}
