/*
 * Hides the highlighted feature in the town-name symbol layer by filtering out its geo_object_id
 * while HighlightedGeoState holds an id. initializeLayer's callback keeps the layer's zoom range
 * and starting filter. setState's callback combines that saved filter with the exclusion. Calling
 * setState's callback before the initialize callback leaves only the exclusion in place, because
 * no default has been saved yet.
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

class GeoNameTownLayer(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, HighlightedGeoState> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_NAME_TOWN
    /**
     * Replaced by the layer's real minZoom..maxZoom once initializeLayer's callback runs.
     */
    override var interactionZoomRange: ClosedRange<Double> = 0.0..50.0
    /**
     * Captured once from the layer. It is null before initialization or when the layer has no
     * filter.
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
            // Starts from the saved default each time instead of it.filter, so successive
            // highlights replace the exclusion rather than adding to it.
            it.filter = expressionFactory.all {
                defaultFilter?.let { defaultFilter -> expression(defaultFilter) }
                neq {
                    lt("geo_object_id")
                    lt(highlightedGeoObjectId)
                }
            }
        } else {
            // With no id highlighted, the original filter comes back as it was, which may be null.
            it.filter = defaultFilter
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
