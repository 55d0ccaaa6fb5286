/*
 * Hides the feature whose geo_object_id matches the highlighted id by rewriting a Mapbox symbol
 * layer's filter whenever HighlightedGeoState changes. initializeLayer's callback saves the
 * layer's zoom bounds and original filter. setState's callback rebuilds the filter from that saved
 * filter, and subscribeToStateFields registers for the state updates. The initialize callback must
 * run before any setState callback, or no default filter is kept.
 */
package com.jalvomex.sdk.map.jalvomex.layer.geo

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

import kotlin.ranges.ClosedRange

class GeoNameRegionLayer(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, HighlightedGeoState> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_NAME_REGION
    /**
     * Placeholder bounds, kept until initializeLayer's callback replaces them with the layer's own
     * minZoom..maxZoom.
     */
    override var interactionZoomRange: ClosedRange<Double> = 0.0..50.0
    /**
     * Null until initialization, and also when the layer had no filter; either way the exclusion
     * clause then stands alone.
     */
    private var defaultFilter: MapboxExpression? = null

    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = {
        interactionZoomRange = it.minZoom..it.maxZoom
        defaultFilter = it.filter
    }

    override fun setState(state: HighlightedGeoState): (MapboxSymbolLayer) -> Unit = {
        val highlightedGeoObjectId = state.highlightedGeoObjectId
        val defaultFilter = defaultFilter

        // exclude the highlighted geo object from the layer's default filter
        if (highlightedGeoObjectId != null) {
            // Always built from the saved default rather than the current filter, so moving the
            // highlight from one id to another never piles up exclusions.
            it.filter = expressionFactory.all {
                defaultFilter?.let { defaultFilter -> expression(defaultFilter) }
                neq {
                    lt("geo_object_id")
                    lt(highlightedGeoObjectId)
                }
            }
        } else {
            // Clearing the highlight restores the saved default unchanged, including null when
            // there was none.
            it.filter = defaultFilter
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
