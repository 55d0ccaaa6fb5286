/*
 * Binds the GEO_IMAGE_REGION layer of the Jalvomex tile source and never changes it. The
 * initialisation and state lambdas are empty and no state field is subscribed, so the layer keeps
 * exactly what the style defines.
 */
package com.jalvomex.sdk.map.jalvomex.layer.geo

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Region pictures, shown as the style draws them; taps on them count as geo object taps.
 */
class GeoImageRegionLayer(override val expressionFactory: MapboxExpressionFactory) : RemoteMapLayer<MapboxLayer, JalvomexTileSource, EmptyMapState> {

    /**
     * Accepts resources but discards them; only the expression factory is kept.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory)

    /**
     * Names the style layer that the returned lambdas are applied to.
     */
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_IMAGE_REGION

    override fun initializeLayer(): (MapboxLayer) -> Unit = {}

    /**
     * EmptyMapState carries no fields, so there is nothing to apply.
     */
    override fun setState(state: EmptyMapState): (MapboxLayer) -> Unit = {}

    /**
     * Subscribes to nothing, which matches the empty setState.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit
}
