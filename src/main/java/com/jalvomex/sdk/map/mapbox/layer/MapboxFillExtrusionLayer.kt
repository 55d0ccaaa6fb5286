/*
 * A fill-extrusion layer with setters for color, height, base and opacity. Only opacity can be
 * read back, and it reads null unless it was set in memory or is present in the bound style.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.MapboxMemoryPropertyStore
import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

class MapboxFillExtrusionLayer internal constructor(layerId: String, properties: MapboxPropertyStore = MapboxMemoryPropertyStore()) :
    MapboxLayer(layerId, "fill-extrusion", properties) {

    var fillExtrusionOpacity: MapboxValue?
        get() = properties["fill-extrusion-opacity"]
        set(value) = setProperty("fill-extrusion-opacity", value)

    fun fillExtrusionOpacity(opacity: Double) {
        // A Double becomes a constant value; assign the property directly to use an expression
        // instead.
        fillExtrusionOpacity = MapboxValue.Constant(opacity)
    }

    fun setFillExtrusionColor(value: MapboxValue) = setProperty("fill-extrusion-color", value)
    fun fillExtrusionHeight(value: MapboxValue) = setProperty("fill-extrusion-height", value)
    fun fillExtrusionBase(value: MapboxValue) = setProperty("fill-extrusion-base", value)
}
