// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

/**
 * Camera padding in screen pixels.
 */
data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)
