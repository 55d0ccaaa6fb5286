package com.jalvomex.sdk.resources

/**
 * A colour as an ARGB int.
 */
data class ColorResource(val color: Int)
