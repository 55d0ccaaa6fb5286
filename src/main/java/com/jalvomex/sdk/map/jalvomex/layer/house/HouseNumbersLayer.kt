/*
 * Binds the HOUSE_NUMBERS symbol layer of the Jalvomex tile source and leaves it untouched. All
 * three hooks are empty, so labels, filter and visibility come entirely from the style.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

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
 * House numbers, shown as the style draws them; no state drives them.
 */
class HouseNumbersLayer(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, EmptyMapState> {

    /**
     * Accepts resources but discards them; only the expression factory is kept.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory)

    /**
     * Names the style layer that the lambdas target.
     */
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_NUMBERS

    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = {}

    /**
     * EmptyMapState has no fields, so the lambda does nothing.
     */
    override fun setState(state: EmptyMapState): (MapboxSymbolLayer) -> Unit = {}

    /**
     * Subscribes to nothing, matching the empty setState.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit
}
