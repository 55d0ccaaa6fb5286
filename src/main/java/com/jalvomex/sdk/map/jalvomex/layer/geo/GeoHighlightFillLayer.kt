/*
 * Draws the fill of only the highlighted geo object, driven by HighlightedGeoState. A non-null id
 * sets a filter that matches that id and shows the layer. A null id hides the layer.
 */
package com.jalvomex.sdk.map.jalvomex.layer.geo

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_GEO_OBJECT_ID
import com.jalvomex.sdk.map.jalvomex.expressions.isEqual
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * The fill of the highlighted geo object; hidden while none is highlighted.
 */
class GeoHighlightFillLayer(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, HighlightedGeoState> {

    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_HIGHLIGHT_FILL

    /**
     * There is nothing to store, because setState sets the filter without reference to the style's
     * own.
     */
    override fun initializeLayer(): (MapboxFillLayer) -> Unit = {}

    /**
     * On a null id the last filter stays in place and only visibility hides the layer. For
     * example, id 7 sets a filter matching 7 and shows the layer, then null hides it with the
     * filter unchanged, and the next id replaces the filter.
     */
    override fun setState(state: HighlightedGeoState): (MapboxFillLayer) -> Unit = { layer ->
        val highlightedGeoObjectId = state.highlightedGeoObjectId
        if (highlightedGeoObjectId != null) {
            // Replaces the style's filter outright instead of extending it, unlike GeoFillLayer.
            layer.filter = expressionFactory.all { isEqual(ATTRIBUTE_GEO_OBJECT_ID, highlightedGeoObjectId) }
        }
        layer.setVisible(highlightedGeoObjectId != null)
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Subscribes to HighlightedGeoState so every highlight change reapplies setState.
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
