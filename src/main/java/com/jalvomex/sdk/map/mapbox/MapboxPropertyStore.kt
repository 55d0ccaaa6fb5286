package com.jalvomex.sdk.map.mapbox

import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

/**
 * Where the style properties of a layer or source are read and written, by their style names
 * ("filter", "minzoom", "fill-color", "data"...). A null value unsets the property.
 */
interface MapboxPropertyStore {
    operator fun get(name: String): MapboxValue?
    operator fun set(name: String, value: MapboxValue?)
}
