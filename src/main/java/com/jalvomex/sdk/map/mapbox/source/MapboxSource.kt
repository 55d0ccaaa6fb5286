package com.jalvomex.sdk.map.mapbox.source

import com.jalvomex.sdk.map.mapbox.MapboxMemoryPropertyStore
import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore

/**
 * A style source of [type] ("vector", "geojson"...), its properties kept like a layer's (see
 * MapboxLayer).
 */
open class MapboxSource internal constructor(
    val sourceId: String,
    val type: String,
    internal var properties: MapboxPropertyStore = MapboxMemoryPropertyStore(),
)
