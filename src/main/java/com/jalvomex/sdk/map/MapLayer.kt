package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.state.MapStateField
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * A map layer the app configures: [initializeLayer] once, then [setState] with the map state it is
 * bound to, again whenever a state class it subscribed to in [subscribeToStateFields] changes.
 * [S] is contravariant, so a layer written for one state slice serves every map state having it.
 */
interface MapLayer<L : MapboxLayer, Src, in S : MapStateField> {
    val expressionFactory: MapboxExpressionFactory
    val identifier: MapLayerIdentifier

    /**
     * The zooms at which taps on the layer count.
     */
    val interactionZoomRange: ClosedRange<Double> get() = 0.0..50.0

    fun initializeLayer(): (L) -> Unit
    fun setState(state: S): (L) -> Unit
    fun subscribeToStateFields(stateSubscribers: MapStateSubscribers)
}
