package com.jalvomex.sdk.map.mapbox.source

import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

/**
 * Makes sources not yet in a style.
 */
class MapboxSourceFactory {
    /**
     * [url] is a tile URL with {z}/{x}/{y} placeholders.
     */
    fun createVectorSource(sourceId: String, url: String) = MapboxVectorSource(sourceId).also {
        it.properties["tiles"] = MapboxValue.Constant(listOf(url))
    }

    /**
     * The source starts with no features.
     */
    fun createGeoJsonSource(sourceId: String): MapboxSource = MapboxGeoJsonSource(sourceId).also { it.setData(GeoJsonSourceData.Empty) }

    internal companion object {
        fun sourceOfType(type: String, sourceId: String, properties: MapboxPropertyStore): MapboxSource = when (type) {
            "vector" -> MapboxVectorSource(sourceId, properties)
            "geojson" -> MapboxGeoJsonSource(sourceId, properties)
            else -> MapboxSource(sourceId, type, properties)
        }
    }
}
