/*
 * Keeps the selected-contour hatching layer hidden. initializeLayer turns visibility off, and
 * because the layer is bound to EmptyMapState and registers no state classes, nothing in this
 * class turns it back on.
 */
package com.jalvomex.sdk.modules.building.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * On the project map the shown building is not hatched: the layer is hidden.
 */
class ProjectMapProjectContourFillPatternSelectedLayer(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, EmptyMapState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN_SELECTED

    override fun initializeLayer(): (MapboxFillLayer) -> Unit = { it.setVisible(false) }

    /**
     * No-op, since EmptyMapState carries nothing to apply.
     */
    override fun setState(state: EmptyMapState): (MapboxFillLayer) -> Unit = {}

    /**
     * No registration, so subscribersOf never returns this layer.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit
}
