/*
 * Builds GeoJSON point features from a coordinate and an attribute map. It also serializes a list
 * of such features into one FeatureCollection JSON string, wrapped as GeoJsonSourceData for a
 * GeoJSON source's setData.
 */
package com.jalvomex.sdk.map.mapbox.feature

import com.google.gson.JsonObject
import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.extensions.toMapboxPoint
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import ua.lun.turfkmp.core.LngLatDefinable

class MapboxFeatureFactory {
    /**
     * Attributes that are null are left out; numbers, Booleans and strings are kept as such.
     */
    fun createPointFeature(coordinate: LngLatDefinable, attributes: Map<String, Any?>): MapboxFeature {
        val properties = JsonObject()
        // Any other value, such as an enum or a list, is stored as its toString text; e.g.
        // listOf(1, 2) becomes "[1, 2]".
        attributes.forEach { (name, value) ->
            when (value) {
                // Skipping nulls means hasAttribute later reports false for these names.
                null -> Unit
                is Number -> properties.addProperty(name, value)
                is Boolean -> properties.addProperty(name, value)
                else -> properties.addProperty(name, value.toString())
            }
        }
        return MapboxFeature(Feature.fromGeometry(coordinate.toMapboxPoint(), properties))
    }

    fun createFeatureCollection(features: List<MapboxFeature>) =
        GeoJsonSourceData(FeatureCollection.fromFeatures(features.map { it.feature }).toJson())
}
