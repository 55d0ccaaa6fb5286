/*
 * Keeps the highlighted geo object's label out of the district name symbol layer by swapping the
 * layer filter whenever HighlightedGeoState changes. Before any setState lambda runs, the
 * initializeLayer lambda must run to store the layer's original filter and zoom bounds. Each
 * highlight then builds a fresh filter on top of that original.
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
 * Layer of district geo names.
 *
 * State subscription is used to hide the label of the [HighlightedGeoState.highlightedGeoObjectId] when it is active.
 */
class GeoNameDistrictLayer(
    override val expressionFactory: MapboxExpressionFactory
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, HighlightedGeoState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_NAME_DISTRICT
    /**
     * Holds 0.0..50.0 only until the initializeLayer lambda replaces it with the layer's
     * minZoom..maxZoom.
     */
    override var interactionZoomRange: ClosedRange<Double> = 0.0..50.0

    private var defaultFilter: MapboxExpression? = null

    override fun initializeLayer(): MapboxSymbolLayer.() -> Unit = {
        interactionZoomRange = minZoom..maxZoom
        defaultFilter = filter
    }

    override fun setState(state: HighlightedGeoState): MapboxSymbolLayer.() -> Unit = {
        val highlightedGeoObjectId = state.highlightedGeoObjectId
        val filter = defaultFilter

        if (highlightedGeoObjectId != null) {
            // Starts from defaultFilter rather than the current filter, so switching from id 7 to
            // id 9 excludes only 9 and does not also keep 7 hidden.
            val newFilter = expressionFactory.all {
                filter?.let { expression(it) }
                neq {
                    lt("geo_object_id")
                    lt(highlightedGeoObjectId)
                }
            }

            this.filter = newFilter
        } else {
            // With no highlight, the stored original is put back, which is null if initialization
            // has not run.
            this.filter = filter
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
