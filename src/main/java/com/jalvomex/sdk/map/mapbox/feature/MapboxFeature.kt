/*
 * Wraps a GeoJSON Feature and reads its properties. hasAttribute treats a JSON null value as
 * absent, and getNumberAttribute returns null unless the property is a JSON number primitive.
 */
package com.jalvomex.sdk.map.mapbox.feature

import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature

/**
 * A GeoJSON feature; its attributes are its properties.
 */
class MapboxFeature internal constructor(internal val feature: Feature) {
    fun hasAttribute(name: String): Boolean = feature.hasNonNullValueForProperty(name)

    fun getNumberAttribute(name: String): Number? =
        (feature.getProperty(name) as? JsonPrimitive)?.takeIf { it.isNumber }?.asNumber
}
