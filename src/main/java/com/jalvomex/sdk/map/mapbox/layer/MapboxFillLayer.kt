/*
 * A fill layer whose color, opacity and pattern setters write into the layer's current store,
 * memory before the layer is added and the style afterwards.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.MapboxMemoryPropertyStore
import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

class MapboxFillLayer internal constructor(layerId: String, properties: MapboxPropertyStore = MapboxMemoryPropertyStore()) :
    MapboxLayer(layerId, "fill", properties) {
    fun fillColor(value: MapboxValue) = setProperty("fill-color", value)
    fun fillOpacity(value: MapboxValue) = setProperty("fill-opacity", value)
    fun fillPattern(value: MapboxValue) = setProperty("fill-pattern", value)
}
