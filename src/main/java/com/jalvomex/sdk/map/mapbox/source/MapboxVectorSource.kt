/*
 * A MapboxSource of type "vector"; with no store passed, its properties go to a fresh in-memory
 * store.
 */
package com.jalvomex.sdk.map.mapbox.source

import com.jalvomex.sdk.map.mapbox.MapboxMemoryPropertyStore
import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore

class MapboxVectorSource internal constructor(sourceId: String, properties: MapboxPropertyStore = MapboxMemoryPropertyStore()) :
    MapboxSource(sourceId, "vector", properties)
