/*
 * A light with only a colour and intensity, and no direction.
 */
package com.jalvomex.sdk.map

data class AmbientLight(override val color: Int, override val intensity: Double) : MapLight
