// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

/**
 * A point on the map view, in screen pixels from its top left corner.
 */
data class ScreenCoordinate(val x: Double, val y: Double)
