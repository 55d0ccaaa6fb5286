// Stand-in for the turfkmp library (not served by any registry here): only the members this project calls.
package ua.lun.turfkmp.geojson.geometry

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A GeoJSON geometry: its type ("Polygon", "MultiPolygon"...) and coordinates as given.
 */
@Serializable
data class GeoJsonGeometry(
    val type: String,
    val coordinates: JsonElement,
)
