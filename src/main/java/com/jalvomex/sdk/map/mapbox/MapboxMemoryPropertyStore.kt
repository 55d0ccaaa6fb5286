package com.jalvomex.sdk.map.mapbox

import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

/**
 * The properties of a layer or source not yet in a style, kept until it is added to one.
 */
class MapboxMemoryPropertyStore : MapboxPropertyStore {
    val values = LinkedHashMap<String, MapboxValue>()

    override fun get(name: String): MapboxValue? = values[name]

    override fun set(name: String, value: MapboxValue?) {
        if (value == null) values.remove(name) else values[name] = value
    }
}
