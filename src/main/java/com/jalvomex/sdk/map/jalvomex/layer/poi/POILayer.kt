/*
 * Binds the POI symbol layer of the OpenMapTiles source, not the Jalvomex tiles, and never changes
 * it. All hooks are empty, so the style alone decides what the layer shows.
 */
package com.jalvomex.sdk.map.jalvomex.layer.poi

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateField
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Points of interest of the base map, shown as the style draws them.
 */
class POILayer<State : MapStateField>(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxSymbolLayer, OpenMapTilesSource, State> {

    /**
     * Accepts resources but discards them.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory)

    /**
     * Names the style layer that the lambdas target.
     */
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.POI

    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = {}

    /**
     * The state parameter is accepted for any MapStateField but is never read.
     */
    override fun setState(state: State): (MapboxSymbolLayer) -> Unit = {}

    /**
     * Subscribes to nothing, so setState is never driven by a state field from here.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit
}
