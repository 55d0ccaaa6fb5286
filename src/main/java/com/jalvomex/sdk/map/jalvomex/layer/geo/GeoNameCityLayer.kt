/*
 * Hides the highlighted geo object's label in the city name symbol layer by rewriting the layer
 * filter from HighlightedGeoState. The initializeLayer lambda must be applied first, because it
 * saves the layer's own filter and copies its zoom bounds into interactionZoomRange. Each setState
 * lambda rebuilds the filter from that saved copy.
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

/**
 * Layer of city geo names.
 *
 * State subscription is used to hide the label of the [HighlightedGeoState.highlightedGeoObjectId] when it is active.
 */
class GeoNameCityLayer(
    override val expressionFactory: MapboxExpressionFactory
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, HighlightedGeoState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_NAME_CITY
    override var interactionZoomRange: ClosedRange<Double> = 0.0..50.0

    /**
     * Null before the initializeLayer lambda runs, or when the layer has no filter. In that case a
     * highlight filters only on the exclusion, and clearing the highlight sets the filter to null.
     */
    private var defaultFilter: MapboxExpression? = null

    override fun initializeLayer(): MapboxSymbolLayer.() -> Unit = {
        interactionZoomRange = minZoom..maxZoom
        defaultFilter = filter
    }

    override fun setState(state: HighlightedGeoState): MapboxSymbolLayer.() -> Unit = {
        val highlightedGeoObjectId = state.highlightedGeoObjectId
        val filter = defaultFilter

        if (highlightedGeoObjectId != null) {
            // For id 42 and a default filter F, this gives all(F, neq(geo_object_id, 42)), so a
            // feature must pass F and must not be object 42.
            val newFilter = expressionFactory.all {
                filter?.let { expression(it) }
                neq {
                    lt("geo_object_id")
                    lt(highlightedGeoObjectId)
                }
            }

            this.filter = newFilter
        } else {
            // Restores the saved default, which drops any earlier exclusion.
            this.filter = filter
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
