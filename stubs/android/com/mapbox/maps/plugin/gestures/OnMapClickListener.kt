// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point

fun interface OnMapClickListener {
    /** Returns true when the click is handled, so later listeners are not called. */
    fun onMapClick(point: Point): Boolean
}
