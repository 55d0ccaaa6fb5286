package com.jalvomex.sdk.map

/**
 * Light from one direction: [azimuth] and [polarAngle] in degrees.
 */
data class DirectionalLight(
    override val color: Int,
    override val intensity: Double,
    val azimuth: Double,
    val polarAngle: Double,
) : MapLight
