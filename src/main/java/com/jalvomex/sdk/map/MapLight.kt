package com.jalvomex.sdk.map

/**
 * A light of the style's 3D scene; [color] is an ARGB colour.
 */
sealed interface MapLight {
    val color: Int
    val intensity: Double
}
