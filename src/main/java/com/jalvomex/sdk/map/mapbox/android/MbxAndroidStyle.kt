/*
 * Wraps a loaded Mapbox Style as MapboxStyle. Layers and sources built in memory are flattened
 * into parameter maps when added. They are then rebound to property stores that read and write the
 * style, so later edits go straight into it. Lookups rebuild typed layer and source objects from
 * the style's "type" property. Adding images, models, layers and sources, setting layer
 * properties, and setting lights raise MapInvalidStyleException when Mapbox reports an error.
 * Removals do not look at the result, and lookups of absent ids yield null.
 */
package com.jalvomex.sdk.map.mapbox.android

import com.jalvomex.sdk.map.AmbientLight
import com.jalvomex.sdk.map.DirectionalLight
import com.jalvomex.sdk.map.MapImageResource
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapLayerPlacement
import com.jalvomex.sdk.map.MapLight
import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.mapbox.MapboxMemoryPropertyStore
import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayerFactory
import com.jalvomex.sdk.map.mapbox.layer.proxy.MapboxLayerProxy
import com.jalvomex.sdk.map.mapbox.source.MapboxSource
import com.jalvomex.sdk.map.mapbox.source.MapboxSourceFactory
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style

/**
 * A loaded Mapbox style. Layers and sources handed out are bound to the style, so what is written
 * to them goes into it; those added are bound to it from then on.
 */
class MbxAndroidStyle(val style: Style) : MapboxStyle {

    override fun setImage(name: String, res: MapImageResource) {
        style.addImage(name, res.bitmap).orThrow()
    }

    override fun addModel(modelId: String, modelUrl: String) {
        style.addStyleModel(modelId, modelUrl).orThrow()
    }

    override fun removeModel(modelId: String) {
        style.removeStyleModel(modelId)
    }

    /**
     * A placement next to a layer the style lacks puts the layer at the end.
     */
    override fun addLayer(layer: MapboxLayer, placement: MapLayerPlacement) {
        // Only properties held in memory are copied, so a layer already bound to a style
        // contributes none and re-adding it sends just its id and type.
        val parameters = parametersOf(layer.properties)
        // The id and type are written after the copied properties, so they override any entries of
        // the same name.
        parameters["id"] = Value(layer.layerId)
        parameters["type"] = Value(layer.type)
        // Example: Below("roads") with no "roads" layer in the style yields null, the same
        // position as AtTheEnd.
        val position = when (placement) {
            is MapLayerPlacement.Above -> placement.identifier.value.takeIf(style::styleLayerExists)?.let { LayerPosition(it, null, null) }
            is MapLayerPlacement.Below -> placement.identifier.value.takeIf(style::styleLayerExists)?.let { LayerPosition(null, it, null) }
            MapLayerPlacement.AtTheEnd -> null
        }
        // If this throws, the layer keeps its in-memory properties, because the rebinding below is
        // never reached.
        style.addStyleLayer(Value(parameters), position).orThrow()
        // Rebinding after a successful add makes every later setter write into the style; the
        // in-memory store is no longer read.
        layer.properties = MbxAndroidLayerProperties(style, layer.layerId)
    }

    override fun addSource(source: MapboxSource) {
        val parameters = parametersOf(source.properties)
        // The source id is passed as its own argument to addStyleSource, so only the type joins
        // the parameters.
        parameters["type"] = Value(source.type)
        style.addStyleSource(source.sourceId, Value(parameters)).orThrow()
        // Same rebinding as for layers: from here on, setData and other writes go into the style.
        source.properties = MbxAndroidSourceProperties(style, source.sourceId)
    }

    override fun removeLayer(layer: MapboxLayer) {
        // The removal result is not inspected, so an absent id raises nothing.
        style.removeStyleLayer(layer.layerId)
    }

    override fun removeSource(source: MapboxSource) {
        style.removeStyleSource(source.sourceId)
    }

    override fun updateLayer(layerId: MapLayerIdentifier, block: (layer: MapboxLayer) -> Unit) {
        // The block runs only when the layer exists and has a string type, and it receives a layer
        // bound to the style, so its setters write through.
        findLayer<MapboxLayer>(layerId.value)?.let(block)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : MapboxSource> updateSource(sourceId: MapSourceIdentifier, block: (source: T) -> Unit) {
        // The cast to T is erased at runtime, so a mismatch surfaces only where the block uses the
        // source as T.
        findSource(sourceId.value)?.let { block(it as T) }
    }

    /**
     * The raw value is read even when the property is undefined, and the type parameter T does not
     * affect the result.
     */
    override fun <T> getStyleLayerProperty(layerId: MapLayerIdentifier, property: String): MapboxValue =
        MapboxValue.fromValue(style.getStyleLayerProperty(layerId.value, property).value)

    override fun setStyleLayerProperty(layerId: MapLayerIdentifier, property: String, value: MapboxValue) {
        // Unlike the bound property stores, both of these setters check the result and throw on
        // error.
        style.setStyleLayerProperty(layerId.value, property, value.toValue()).orThrow()
    }

    override fun setStyleLayerProperty(layerId: MapLayerIdentifier, property: String, value: MapboxExpression) {
        style.setStyleLayerProperty(layerId.value, property, value.toValue()).orThrow()
    }

    override fun isLayerExists(layerId: MapLayerIdentifier): Boolean = style.styleLayerExists(layerId.value)

    @Suppress("UNCHECKED_CAST")
    override fun <T : MapboxLayer> findLayer(identifier: String): T? {
        // Checked first, so an unknown id returns null instead of reading a property of a missing
        // layer.
        if (!style.styleLayerExists(identifier)) return null
        // A missing or non-string type also yields null.
        val type = style.getStyleLayerProperty(identifier, "type").value.contents as? String ?: return null
        // Known types get their subclass and other types a plain MapboxLayer; the cast to T is not
        // verified here.
        return MapboxLayerFactory.layerOfType(type, identifier, MbxAndroidLayerProperties(style, identifier)) as T
    }

    override fun findSource(identifier: String): MapboxSource? {
        // Mirrors findLayer: a missing source or a non-string type gives null.
        if (!style.styleSourceExists(identifier)) return null
        val type = style.getStyleSourceProperty(identifier, "type").value.contents as? String ?: return null
        // The unknown-type fallback is up to MapboxSourceFactory.sourceOfType.
        return MapboxSourceFactory.sourceOfType(type, identifier, MbxAndroidSourceProperties(style, identifier))
    }

    override fun setLight(light: MapLight) = setLights(listOf(light))

    /**
     * Both lights are sent together in a single setStyleLights call.
     */
    override fun setLight(directionalLight: DirectionalLight, ambientLight: AmbientLight) = setLights(listOf(directionalLight, ambientLight))

    /**
     * Null when findLayer returns null; otherwise the proxy holds the style-bound layer.
     */
    override fun getLayerProxy(id: MapLayerIdentifier): MapboxLayerProxy? = findLayer<MapboxLayer>(id.value)?.let(::MapboxLayerProxy)

    /**
     * Each light becomes a map whose id and type both equal its kind ("directional" or "ambient"),
     * so two lights of the same kind share an id.
     */
    private fun setLights(lights: List<MapLight>) {
        // Color is a packed ARGB int; e.g. 0x80FF0000 gives "rgba(255, 0, 0, 0.50196…)", with ushr
        // keeping the alpha of 128 positive despite the sign bit.
        val values = lights.map { light ->
            val color = MapboxValue.Constant(
                "rgba(${(light.color shr 16) and 0xFF}, ${(light.color shr 8) and 0xFF}, ${light.color and 0xFF}, ${(light.color ushr 24) / 255.0})"
            )
            val properties = mutableMapOf("color" to color.toValue(), "intensity" to Value(light.intensity))
            val type = when (light) {
                is DirectionalLight -> "directional".also {
                    // The direction is sent as [azimuth, polarAngle], in that order.
                    properties["direction"] = Value(listOf(Value(light.azimuth), Value(light.polarAngle)))
                }
                is AmbientLight -> "ambient"
            }
            // The properties are copied into a HashMap, the map type this Value constructor takes.
            Value(hashMapOf("id" to Value(type), "type" to Value(type), "properties" to Value(HashMap(properties))))
        }
        style.setStyleLights(Value(values)).orThrow()
    }

    /**
     * Only a MapboxMemoryPropertyStore is read, since the store interface offers no way to list
     * entries; any other store yields an empty map.
     */
    private fun parametersOf(properties: MapboxPropertyStore) = HashMap<String, Value>().also { parameters ->
        (properties as? MapboxMemoryPropertyStore)?.values?.forEach { (name, value) -> parameters[name] = value.toValue() }
    }

    /**
     * Expected carries either a value or an error string; only the error is examined, and the
     * value is discarded.
     */
    private fun <V> Expected<String, V>.orThrow() {
        error?.let { throw MapInvalidStyleException(it) }
    }
}
