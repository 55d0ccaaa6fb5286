/*
 * Holds a layer's id and type and reads or writes its style properties through a replaceable
 * store. The same object therefore works both before and after it is added to a style.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.MapboxMemoryPropertyStore
import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue

/**
 * A style layer of [type] ("fill", "symbol"...). Its properties live in [properties]: in memory
 * until the layer is added to a style, in that style afterwards.
 */
open class MapboxLayer internal constructor(
    val layerId: String,
    val type: String,
    internal var properties: MapboxPropertyStore = MapboxMemoryPropertyStore(),
) {
    /**
     * Only a constant value counts here; an expression-valued property reads as null.
     */
    val sourceId: String? get() = constant("source") as? String

    var sourceLayer: String?
        get() = constant("source-layer") as? String
        set(value) = setProperty("source-layer", value?.let { MapboxValue.Constant(it) })

    /**
     * The defaults 0.0 and 24.0 are returned whenever no numeric constant is set.
     */
    val minZoom: Double get() = (constant("minzoom") as? Number)?.toDouble() ?: 0.0
    val maxZoom: Double get() = (constant("maxzoom") as? Number)?.toDouble() ?: 24.0

    var filter: MapboxExpression?
        get() = (properties["filter"] as? MapboxValue.Expression)?.expression
        /**
         * JvmName keeps this setter's JVM signature from clashing with
         * setFilter(MapboxExpression?) below.
         */
        @JvmName("putFilter") set(value) = setProperty("filter", value?.toMapboxValue())

    fun setFilter(filter: MapboxExpression?) {
        this.filter = filter
    }

    /**
     * The visibility property takes the strings "visible" or "none".
     */
    fun setVisible(visible: Boolean) = setProperty("visibility", MapboxValue.Constant(if (visible) "visible" else "none"))

    protected fun setProperty(name: String, value: MapboxValue?) {
        properties[name] = value
    }

    private fun constant(name: String) = (properties[name] as? MapboxValue.Constant)?.value
}
