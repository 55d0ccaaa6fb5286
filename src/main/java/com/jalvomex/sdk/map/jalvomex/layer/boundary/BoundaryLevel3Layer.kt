/*
 * Registers the region boundary layer without changing it. Initialization, state application and
 * subscription are all no-ops, so the layer keeps the filter and paint the style defines.
 */
package com.jalvomex.sdk.map.jalvomex.layer.boundary

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Region borders, shown as the style draws them.
 */
class BoundaryLevel3Layer(override val expressionFactory: MapboxExpressionFactory) : RemoteMapLayer<MapboxLayer, OpenMapTilesSource, EmptyMapState> {

    /**
     * Resources are accepted and dropped, matching the constructor shape of the other layers.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.BOUNDARY_LEVEL_3

    /**
     * The style's filter and paint are left untouched.
     */
    override fun initializeLayer(): (MapboxLayer) -> Unit = {}

    override fun setState(state: EmptyMapState): (MapboxLayer) -> Unit = {}

    /**
     * The layer follows no state.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit
}
