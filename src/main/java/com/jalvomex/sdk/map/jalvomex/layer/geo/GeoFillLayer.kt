/*
 * Keeps the highlighted geo object out of the general geo fill by extending the style's filter.
 * initializeLayer stores the style's filter, and setState rebuilds the layer filter from that
 * stored copy on every HighlightedGeoState change. The highlight layers then draw the excluded
 * object on their own.
 */
package com.jalvomex.sdk.map.jalvomex.layer.geo

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_GEO_OBJECT_ID
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Fills of geo objects. The highlighted one is left out, as the highlight layers draw it.
 */
class GeoFillLayer<State : HighlightedGeoState>(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> {

    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_FILL

    /**
     * The style's filter, which every state change starts from.
     */
    private var defaultFilter: MapboxExpression? = null

    /**
     * Must run before setState. If it ran after a state had been applied, it would store the
     * modified filter as the base.
     */
    override fun initializeLayer(): (MapboxFillLayer) -> Unit = { defaultFilter = it.filter }

    /**
     * The filter is rebuilt from the stored default each time, never from the current filter, so
     * switching highlights does not stack conditions. For example, highlighted id 42 gives
     * all(default, not-equal to 42), and a later null restores the default exactly.
     */
    override fun setState(state: State): (MapboxFillLayer) -> Unit = { layer ->
        val highlightedGeoObjectId = state.highlightedGeoObjectId
        val defaultFilter = defaultFilter
        layer.filter = if (highlightedGeoObjectId == null) defaultFilter else expressionFactory.all {
            // This is skipped when the style had no filter, which leaves only the exclusion.
            defaultFilter?.let { expression(it) }
            neq {
                lt(ATTRIBUTE_GEO_OBJECT_ID)
                lt(highlightedGeoObjectId)
            }
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Each change of the highlighted id reaches setState through this subscription.
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
