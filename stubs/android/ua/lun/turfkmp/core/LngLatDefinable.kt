// Stand-in for the turfkmp library (not served by any registry here): only the members this project calls.
package ua.lun.turfkmp.core

/**
 * A point on the map by longitude and latitude.
 */
interface LngLatDefinable {
    val lng: Double
    val lat: Double
}

data class LngLat(override val lng: Double, override val lat: Double) : LngLatDefinable
