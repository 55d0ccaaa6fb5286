/*
 * Narrows the zoom 0 to 4 country-border layer to the borders the product shows. It does this
 * once, in initializeLayer, by wrapping the style's existing filter. With EmptyMapState, no later
 * update touches the layer.
 */
package com.jalvomex.sdk.map.jalvomex.layer.boundary

import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.config.AppConfig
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
 * Country borders at zooms 0 to 4, as the product shows them (see countryBoundaryFilter).
 */
class BoundaryLevel2Zoom04Layer(
    override val expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv,
) : RemoteMapLayer<MapboxLayer, OpenMapTilesSource, EmptyMapState> {

    /**
     * resources is accepted but unused. From appConfig, only productEnv is kept for building the
     * filter.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory, appConfig: AppConfig) :
        this(expressionFactory, appConfig.productEnv)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.BOUNDARY_LEVEL_2_ZOOM_0_4

    /**
     * The style's filter becomes the first condition inside the new one. A second call would wrap
     * the already wrapped filter.
     */
    override fun initializeLayer(): (MapboxLayer) -> Unit = { it.filter = expressionFactory.countryBoundaryFilter(it.filter, productEnv) }

    /**
     * There is no state, so this is a no-op.
     */
    override fun setState(state: EmptyMapState): (MapboxLayer) -> Unit = {}

    /**
     * There is nothing to subscribe to.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit
}
