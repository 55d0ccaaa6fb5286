// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.gson.GeometryGeoJson

/**
 * A loaded style, held in memory: its layers in drawing order (bottom first), its sources, images,
 * models and lights. A style loaded from a URI starts empty, as nothing is fetched; a style loaded
 * from JSON starts with the "sources" and "layers" of that JSON.
 *
 * A layer is kept as one flat map of its properties: "id", "type", "source", "source-layer",
 * "minzoom", "maxzoom", "filter" and each of its layout and paint properties by name.
 */
class Style internal constructor(val styleURI: String, val styleJSON: String) {

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    private val layers = ArrayList<HashMap<String, Value>>()
    private val sources = LinkedHashMap<String, HashMap<String, Value>>()
    private val images = HashMap<String, Bitmap>()
    private val models = HashMap<String, String>()
    private var lights: Value = Value.nullValue()

    init {
        val json = if (styleJSON.isBlank()) null else Value.fromJson(styleJSON).value?.contents as? Map<*, *>
        (json?.get("sources")?.let { (it as Value).contents } as? Map<*, *>)?.forEach { (id, properties) ->
            addStyleSource(id as String, properties as Value)
        }
        (json?.get("layers")?.let { (it as Value).contents } as? List<*>)?.forEach {
            addStyleLayer(it as Value, null)
        }
    }

    fun styleLayerExists(layerId: String): Boolean = layer(layerId) != null

    /**
     * [parameters] is a layer as in the style JSON; its "layout" and "paint" maps are merged into
     * the layer's flat property map.
     */
    fun addStyleLayer(parameters: Value, position: LayerPosition?): Expected<String, None> {
        val given = parameters.contents as? Map<*, *> ?: return error("Layer parameters must be a map")
        val id = (given["id"] as? Value)?.contents as? String ?: return error("Layer has no id")
        if (layer(id) != null) return error("Layer $id already exists")
        val properties = HashMap<String, Value>()
        given.forEach { (key, value) ->
            val nested = (value as Value).contents
            if ((key == "layout" || key == "paint") && nested is Map<*, *>) {
                nested.forEach { (name, property) -> properties[name as String] = property as Value }
            } else {
                properties[key as String] = value
            }
        }
        val index = when {
            position?.above != null -> indexOf(position.above)?.plus(1) ?: return error("Layer ${position.above} not found")
            position?.below != null -> indexOf(position.below) ?: return error("Layer ${position.below} not found")
            position?.at != null -> position.at.coerceIn(0, layers.size)
            else -> layers.size
        }
        layers.add(index, properties)
        return ExpectedFactory.createNone()
    }

    fun removeStyleLayer(layerId: String): Expected<String, None> {
        val index = indexOf(layerId) ?: return error("Layer $layerId not found")
        layers.removeAt(index)
        return ExpectedFactory.createNone()
    }

    /**
     * A property never set comes back as a null value of kind UNDEFINED.
     */
    fun getStyleLayerProperty(layerId: String, property: String): StylePropertyValue =
        propertyValue(layer(layerId)?.get(property))

    fun setStyleLayerProperty(layerId: String, property: String, value: Value): Expected<String, None> {
        val layer = layer(layerId) ?: return error("Layer $layerId not found")
        layer[property] = value
        return ExpectedFactory.createNone()
    }

    /**
     * The layer's flat property map (see the class comment).
     */
    fun getStyleLayerProperties(layerId: String): Expected<String, Value> {
        val layer = layer(layerId) ?: return error("Layer $layerId not found")
        return ExpectedFactory.createValue(Value(HashMap(layer)))
    }

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    /**
     * [properties] is a source as in the style JSON: "type" ("vector", "geojson"...), then "url",
     * "tiles" or "data". GeoJSON "data" may be a GeoJSON object or its JSON text.
     */
    fun addStyleSource(sourceId: String, properties: Value): Expected<String, None> {
        val given = properties.contents as? Map<*, *> ?: return error("Source properties must be a map")
        if (sources.containsKey(sourceId)) return error("Source $sourceId already exists")
        sources[sourceId] = HashMap<String, Value>().also { map ->
            given.forEach { (key, value) -> map[key as String] = value as Value }
        }
        return ExpectedFactory.createNone()
    }

    fun removeStyleSource(sourceId: String): Expected<String, None> {
        sources.remove(sourceId) ?: return error("Source $sourceId not found")
        return ExpectedFactory.createNone()
    }

    fun getStyleSourceProperty(sourceId: String, property: String): StylePropertyValue =
        propertyValue(sources[sourceId]?.get(property))

    fun setStyleSourceProperty(sourceId: String, property: String, value: Value): Expected<String, None> {
        val source = sources[sourceId] ?: return error("Source $sourceId not found")
        source[property] = value
        return ExpectedFactory.createNone()
    }

    fun getStyleSourceProperties(sourceId: String): Expected<String, Value> {
        val source = sources[sourceId] ?: return error("Source $sourceId not found")
        return ExpectedFactory.createValue(Value(HashMap(source)))
    }

    fun addImage(imageId: String, bitmap: Bitmap): Expected<String, None> {
        images[imageId] = bitmap
        return ExpectedFactory.createNone()
    }

    fun hasStyleImage(imageId: String): Boolean = images.containsKey(imageId)

    fun addStyleModel(modelId: String, modelUri: String): Expected<String, None> {
        models[modelId] = modelUri
        return ExpectedFactory.createNone()
    }

    fun removeStyleModel(modelId: String): Expected<String, None> {
        models.remove(modelId) ?: return error("Model $modelId not found")
        return ExpectedFactory.createNone()
    }

    fun setStyleLights(lights: Value): Expected<String, None> {
        this.lights = lights
        return ExpectedFactory.createNone()
    }

    /**
     * The features of the GeoJSON sources shown by the layers [layerIds] (every layer when null)
     * for which [hit] is true. A layer counts when it is visible and [zoom] lies in its
     * minzoom..maxzoom range; layer filters are not evaluated, and vector sources hold no features.
     * One result per feature, listing its layers topmost first.
     */
    internal fun renderedFeatures(layerIds: List<String>?, zoom: Double, hit: (Geometry) -> Boolean): List<QueriedRenderedFeature> {
        val found = LinkedHashMap<Pair<String, Int>, Pair<QueriedFeature, MutableList<String>>>()
        for (layer in layers.asReversed()) {
            val id = layer["id"]?.contents as String
            if (layerIds != null && id !in layerIds) continue
            if (layer["visibility"]?.contents == "none") continue
            if (zoom < number(layer["minzoom"], 0.0) || zoom >= number(layer["maxzoom"], 24.0)) continue
            val sourceId = layer["source"]?.contents as? String ?: continue
            features(sources[sourceId] ?: continue).forEachIndexed { index, feature ->
                val geometry = feature.geometry() ?: return@forEachIndexed
                if (!hit(geometry)) return@forEachIndexed
                found.getOrPut(sourceId to index) {
                    QueriedFeature(feature, sourceId, layer["source-layer"]?.contents as? String, Value(HashMap())) to mutableListOf()
                }.second.add(id)
            }
        }
        return found.values.map { (feature, layers) -> QueriedRenderedFeature(feature, layers) }
    }

    private fun features(source: Map<String, Value>): List<Feature> {
        if (source["type"]?.contents != "geojson") return emptyList()
        val data = source["data"] ?: return emptyList()
        val json = data.contents as? String ?: data.toJson()
        val type = (Value.fromJson(json).value?.contents as? Map<*, *>)?.get("type")?.let { (it as Value).contents }
        return try {
            when (type) {
                null -> emptyList()
                "FeatureCollection" -> FeatureCollection.fromJson(json).features().orEmpty()
                "Feature" -> listOf(Feature.fromJson(json))
                else -> listOf(Feature.fromGeometry(GeometryGeoJson.fromJson(json)))
            }
        } catch (e: RuntimeException) {
            emptyList()
        }
    }

    private fun number(value: Value?, default: Double) = (value?.contents as? Number)?.toDouble() ?: default

    private fun layer(layerId: String) = layers.firstOrNull { it["id"]?.contents == layerId }

    private fun indexOf(layerId: String) = layers.indexOfFirst { it["id"]?.contents == layerId }.takeIf { it >= 0 }

    private fun propertyValue(value: Value?): StylePropertyValue {
        val contents = value?.contents
        val kind = when {
            value == null -> StylePropertyValueKind.UNDEFINED
            contents is List<*> && (contents.firstOrNull() as? Value)?.contents is String -> StylePropertyValueKind.EXPRESSION
            else -> StylePropertyValueKind.CONSTANT
        }
        return StylePropertyValue(value ?: Value.nullValue(), kind)
    }

    private fun <V> error(message: String): Expected<String, V> = ExpectedFactory.createError(message)
}
