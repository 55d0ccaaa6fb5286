package kz.fenvivik.flatfy.ui.main.map.pullup

/**
 * A map pull-up that can shrink to show more of the map.
 */
interface Tooltipable {
    fun minimizeContent()
}
