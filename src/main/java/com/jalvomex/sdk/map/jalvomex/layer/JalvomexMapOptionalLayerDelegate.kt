package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.state.MapStateField
import com.jalvomex.sdk.map.state.MapStateSubscribers
import kotlin.reflect.KProperty

/**
 * A layer the map has only when the loaded style holds a layer with its id. Until the map is
 * initialized, and when the style lacks the layer, the property is null.
 */
class JalvomexMapOptionalLayerDelegate<S : MapStateField, L : MapLayer<*, *, S>>(
    private val state: S,
    private val factory: (JalvomexMapResources) -> L,
) {
    private var layer: L? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): L? = layer

    /**
     * Makes the layer and, when the style holds it, initializes it, applies [state] to it and
     * subscribes it to the state it follows.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun resolve(style: MapboxStyle, resources: JalvomexMapResources, stateSubscribers: MapStateSubscribers) {
        val created = factory(resources)
        layer = created.takeIf { style.isLayerExists(it.identifier) }
        val found = layer as? MapLayer<MapboxLayer, *, S> ?: return
        style.updateLayer(found.identifier) {
            found.initializeLayer().invoke(it)
            found.setState(state).invoke(it)
        }
        stateSubscribers.subscribe(found, state)
    }
}
