/*
 * Hides the district-name label of the currently highlighted geo object while otherwise keeping
 * the layer's own filter. initializeLayer must run before setState, because it records the layer's
 * zoom bounds and initial filter into fields that setState reads later. Once
 * subscribeToStateFields registers the layer for HighlightedGeoState, a highlighted id produces a
 * filter of the default filter AND geo_object_id not equal to that id, and no id restores the
 * default.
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

internal class GeoNameMicrodistrictLayer(override val expressionFactory: MapboxExpressionFactory):
    RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, HighlightedGeoState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_NAME_MICRODISTICT

    /**
     * Placeholder range, replaced in initializeLayer by the layer's own minZoom..maxZoom.
     */
    override var interactionZoomRange: ClosedRange<Double> = 0.0..50.0

    /**
     * Stays null before initializeLayer or when the layer had no filter; setState then uses only
     * the exclusion, or clears the filter.
     */
    private var defaultFilter: MapboxExpression? = null

    override fun initializeLayer(): MapboxSymbolLayer.() -> Unit {
        return {
            interactionZoomRange = minZoom..maxZoom
            defaultFilter = filter
        }
    }

    override fun setState(state: HighlightedGeoState): MapboxSymbolLayer.() -> Unit {
        return {
            val geoObjectId = state.highlightedGeoObjectId
            // Copied to a local so the null check can smart-cast it, which Kotlin does not allow
            // on a mutable property.
            val savedFilter = defaultFilter
            if (geoObjectId != null) {
                // Keep the default filter and exclude the highlighted geo object
                filter = expressionFactory.all {
                    if (savedFilter != null) expression(savedFilter)
                    // For example, with highlighted id 42, features whose geo_object_id is 42 fail
                    // this test and drop out, while others still depend on the default filter.
                    neq {
                        lt("geo_object_id")
                        lt(geoObjectId)
                    }
                }
            } else {
                filter = savedFilter
            }
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
