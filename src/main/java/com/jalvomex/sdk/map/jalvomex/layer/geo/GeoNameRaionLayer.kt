/*
 * Hides the raion-name label of the currently highlighted geo object and keeps the layer's
 * original filter for everything else. initializeLayer has to run first: it saves the layer's zoom
 * bounds and starting filter, which setState reuses on every state change. After
 * subscribeToStateFields registers the layer for HighlightedGeoState, a non-null highlighted id
 * ANDs the saved filter with geo_object_id not equal to it, and a null id puts the saved filter
 * back.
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

internal class GeoNameRaionLayer(override val expressionFactory: MapboxExpressionFactory):
    RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, HighlightedGeoState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_NAME_RAION

    /**
     * Wide starting range that initializeLayer overwrites with minZoom..maxZoom.
     */
    override var interactionZoomRange: ClosedRange<Double> = 0.0..50.0

    /**
     * Holds the filter captured at initialization; null means the layer started unfiltered.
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
            // A local copy lets the null check below smart-cast, which a var property would not
            // allow.
            val savedFilter = defaultFilter
            if (geoObjectId != null) {
                // Keep the default filter and exclude the highlighted geo object
                filter = expressionFactory.all {
                    if (savedFilter != null) expression(savedFilter)
                    neq {
                        lt("geo_object_id")
                        lt(geoObjectId)
                    }
                }
            } else {
                // Restores the captured filter; if none was captured, the layer ends up with no
                // filter at all.
                filter = savedFilter
            }
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
