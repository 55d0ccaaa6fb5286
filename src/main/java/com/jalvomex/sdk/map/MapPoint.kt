package com.jalvomex.sdk.map

/**
 * A point on the map view, in screen pixels from its top left corner.
 */
data class MapPoint(val x: Double, val y: Double)
