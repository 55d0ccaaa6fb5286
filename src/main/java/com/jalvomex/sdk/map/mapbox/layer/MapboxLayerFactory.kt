/*
 * Creates in-memory layers with their source preset. It also maps style type names to layer
 * subclasses, both for new layers and for those read back from a style by MbxAndroidStyle.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.MapboxMemoryPropertyStore
import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.source.MapboxSource

/**
 * Makes layers not yet in a style, drawing from [sourceId] or, when null, from the given source.
 */
class MapboxLayerFactory {
    /**
     * An explicit sourceId wins; e.g. ("pins", null, a source with id "s1") gives a model layer
     * drawing from "s1".
     */
    fun createModelLayer(layerId: String, sourceId: String?, source: MapboxSource) = create("model", layerId, sourceId ?: source.sourceId)
    fun createSymbolLayer(layerId: String, sourceId: String?, source: MapboxSource) = create("symbol", layerId, sourceId ?: source.sourceId)
    fun createFillExtrusionLayer(layerId: String, sourceId: String?, source: MapboxSource) = create("fill-extrusion", layerId, sourceId ?: source.sourceId)

    private fun create(type: String, layerId: String, sourceId: String): MapboxLayer =
        layerOfType(type, layerId, MapboxMemoryPropertyStore().also { it["source"] = MapboxValue.Constant(sourceId) })

    internal companion object {
        // Unknown types such as "raster" fall back to a plain MapboxLayer that keeps the type, so
        // no type is rejected.
        fun layerOfType(type: String, layerId: String, properties: MapboxPropertyStore): MapboxLayer = when (type) {
            "symbol" -> MapboxSymbolLayer(layerId, properties)
            "fill" -> MapboxFillLayer(layerId, properties)
            "fill-extrusion" -> MapboxFillExtrusionLayer(layerId, properties)
            "line" -> MapboxLineLayer(layerId, properties)
            "circle" -> MapboxCircleLayer(layerId, properties)
            "model" -> MapboxModelLayer(layerId, properties)
            else -> MapboxLayer(layerId, type, properties)
        }
    }
}
