// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

/**
 * A size in logical pixels.
 */
data class Size(val width: Float, val height: Float)
