/*
 * Declares the project name layer on the remote tile source with no state to read. Setup and
 * setState both return functions that do nothing, and no state class is subscribed. This class
 * therefore never changes the layer's filter, images or visibility.
 */
package com.jalvomex.sdk.map.jalvomex.layer.project

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Project names, shown as the style draws them; taps on them count as project marker taps.
 */
class ProjectNameLayer(override val expressionFactory: MapboxExpressionFactory) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, EmptyMapState> {

    /**
     * Same argument order as the other layers; resources is not kept.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_NAME

    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = {}

    override fun setState(state: EmptyMapState): (MapboxSymbolLayer) -> Unit = {}

    /**
     * Registers for no state class, which matches EmptyMapState: the layer reads no fields from
     * it.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit
}
