/*
 * A symbol layer for icons and text. icon-allow-overlap takes a plain Boolean, wrapped as a
 * constant, while the icon image and text field accept constants or expressions.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.MapboxMemoryPropertyStore
import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

class MapboxSymbolLayer internal constructor(layerId: String, properties: MapboxPropertyStore = MapboxMemoryPropertyStore()) :
    MapboxLayer(layerId, "symbol", properties) {
    fun iconImage(value: MapboxValue) = setProperty("icon-image", value)
    fun iconAllowOverlap(allow: Boolean) = setProperty("icon-allow-overlap", MapboxValue.Constant(allow))
    fun textField(value: MapboxValue) = setProperty("text-field", value)
}
