/*
 * Keeps the village-name symbol layer's filter in step with the highlighted geo object. The
 * function from initializeLayer records the layer's own zoom range and filter. Each function from
 * setState then rebuilds the filter from that saved default plus the current highlight. That
 * function must run after initialization, or the default filter is still null and only the
 * highlight exclusion is applied. The layer is registered to receive HighlightedGeoState changes.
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

public class GeoNameVillageLayer(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, HighlightedGeoState> {

    /**
     * Stays at 0.0..50.0 until the function from initializeLayer copies the layer's own
     * minZoom..maxZoom into it.
     */
    override var interactionZoomRange: ClosedRange<Double> = 0.0..50.0
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_NAME_VILLAGE

    /**
     * Is null before initialization and also when the layer had no filter of its own; both cases
     * are handled the same way in setState.
     */
    private var defaultFilter: MapboxExpression? = null

    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit {
        return {
            interactionZoomRange = it.minZoom..it.maxZoom
            defaultFilter = it.filter
        }
    }

    override fun setState(state: HighlightedGeoState): (MapboxSymbolLayer) -> Unit {
        return {
            val geoObjectId = state.highlightedGeoObjectId
            // Copying the property into a local lets the null check below smart-cast inside the
            // builder lambda, which a mutable property would not allow.
            val defaultFilter = defaultFilter
            if (geoObjectId != null) {
                // Exclude the highlighted geo object on top of the default filter
                it.filter = expressionFactory.all {
                    if (defaultFilter != null) expression(defaultFilter)
                    neq {
                        lt("geo_object_id")
                        lt(geoObjectId)
                    }
                }
            } else {
                // With no highlight the saved default is restored. For example, highlighting id 7
                // gives all(default, neq geo_object_id 7), and clearing it gives the default
                // again.
                it.filter = defaultFilter
            }
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
