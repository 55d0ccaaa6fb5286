/*
 * A line layer that sets color and width in its current store, in memory until the layer is added
 * to a style.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.MapboxMemoryPropertyStore
import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

class MapboxLineLayer internal constructor(layerId: String, properties: MapboxPropertyStore = MapboxMemoryPropertyStore()) :
    MapboxLayer(layerId, "line", properties) {
    fun lineColor(value: MapboxValue) = setProperty("line-color", value)
    fun lineWidth(value: MapboxValue) = setProperty("line-width", value)
}
