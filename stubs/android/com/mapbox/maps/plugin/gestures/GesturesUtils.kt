// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
@file:JvmName("GesturesUtils")

package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapboxMap

/**
 * The listener is called with the map coordinate of each tap on the map's MapView.
 */
fun MapboxMap.addOnMapClickListener(onMapClickListener: OnMapClickListener) {
    clickListeners.add(onMapClickListener)
}

fun MapboxMap.removeOnMapClickListener(onMapClickListener: OnMapClickListener) {
    clickListeners.remove(onMapClickListener)
}
