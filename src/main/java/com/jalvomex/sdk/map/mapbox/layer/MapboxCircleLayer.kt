/*
 * A circle layer whose color is written into the current property store: memory before the layer
 * is added, the style afterwards.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.MapboxMemoryPropertyStore
import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

class MapboxCircleLayer internal constructor(layerId: String, properties: MapboxPropertyStore = MapboxMemoryPropertyStore()) :
    MapboxLayer(layerId, "circle", properties) {
    fun circleColor(value: MapboxValue) = setProperty("circle-color", value)
}
