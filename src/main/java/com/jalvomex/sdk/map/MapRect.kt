package com.jalvomex.sdk.map

/**
 * A rectangle in screen pixels.
 */
data class MapRect(val left: Double, val top: Double, val right: Double, val bottom: Double) {
    val width: Double get() = right - left
    val height: Double get() = bottom - top
}
