/*
 * Wraps the map style operations the SDK needs. It registers images, 3D models, sources and
 * layers, edits layers and sources in place through callbacks, reads and writes single layer
 * properties, and sets lighting.
 */
package com.jalvomex.sdk.map.mapbox

import com.jalvomex.sdk.map.AmbientLight
import com.jalvomex.sdk.map.DirectionalLight
import com.jalvomex.sdk.map.MapImageResource
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapLayerPlacement
import com.jalvomex.sdk.map.MapLight
import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxLayerProxy
import com.jalvomex.sdk.map.mapbox.source.MapboxSource

interface MapboxStyle {
    fun setImage(name: String, res: MapImageResource)
    fun addModel(modelId: String, modelUrl: String)
    fun removeModel(modelId: String)
    /**
     * Without an explicit placement, the layer goes at the end of the layer list.
     */
    fun addLayer(layer: MapboxLayer, placement: MapLayerPlacement = MapLayerPlacement.AtTheEnd)
    fun addSource(source: MapboxSource)
    fun removeLayer(layer: MapboxLayer)
    fun removeSource(source: MapboxSource)
    fun updateLayer(layerId: MapLayerIdentifier, block: (layer: MapboxLayer) -> Unit)
    fun <T: MapboxSource>updateSource(sourceId: MapSourceIdentifier, block: (source: T) -> Unit)
    /**
     * T appears in neither a parameter nor the result, so callers must give it explicitly.
     */
    fun <T> getStyleLayerProperty(layerId: MapLayerIdentifier, property: String): MapboxValue
    fun setStyleLayerProperty(layerId: MapLayerIdentifier, property: String, value: MapboxValue)
    /**
     * Uses the same property path as the overload above, but takes an expression instead of a
     * fixed value.
     */
    fun setStyleLayerProperty(layerId: MapLayerIdentifier, property: String, value: MapboxExpression)
    fun isLayerExists(layerId: MapLayerIdentifier): Boolean
    /**
     * Looks the layer up by raw string id and returns null when it is not found; the caller picks
     * T.
     */
    fun <T: MapboxLayer>findLayer(identifier: String): T?
    fun findSource(identifier: String): MapboxSource?
    fun setLight(light: MapLight)
    fun setLight(directionalLight: DirectionalLight, ambientLight: AmbientLight)
    /**
     * The result is nullable, so callers must handle a missing proxy.
     */
    fun getLayerProxy(id: MapLayerIdentifier): MapboxLayerProxy?
}
