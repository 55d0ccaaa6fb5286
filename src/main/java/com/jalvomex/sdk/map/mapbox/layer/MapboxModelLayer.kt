package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.MapboxMemoryPropertyStore
import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

/**
 * A layer of 3D models placed at the points of its source.
 */
class MapboxModelLayer internal constructor(layerId: String, properties: MapboxPropertyStore = MapboxMemoryPropertyStore()) :
    MapboxLayer(layerId, "model", properties) {
    fun modelId(value: MapboxValue) = setProperty("model-id", value)
}
