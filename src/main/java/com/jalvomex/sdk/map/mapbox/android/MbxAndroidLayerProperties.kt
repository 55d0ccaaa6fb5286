/*
 * Reads and writes the properties of one layer directly in a Mapbox style, converting between
 * MapboxValue and the bindgen Value. A property whose kind is UNDEFINED or whose contents are null
 * reads as null. Writing null sends Value.nullValue() for that property.
 */
package com.jalvomex.sdk.map.mapbox.android

import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.mapbox.bindgen.Value
import com.mapbox.maps.Style
import com.mapbox.maps.StylePropertyValueKind

/**
 * The properties of the layer [layerId] of a Mapbox style.
 */
internal class MbxAndroidLayerProperties(private val style: Style, private val layerId: String) : MapboxPropertyStore {
    override fun get(name: String): MapboxValue? = style.getStyleLayerProperty(layerId, name)
        .takeIf { it.kind != StylePropertyValueKind.UNDEFINED && it.value.contents != null }
        ?.let { MapboxValue.fromValue(it.value) }

    override fun set(name: String, value: MapboxValue?) {
        style.setStyleLayerProperty(layerId, name, value?.toValue() ?: Value.nullValue())
    }
}
