/*
 * Draws project contours on the address step's map with the selected building's fill stronger.
 * setState returns a styling lambda whose opacity is a case on the selected building id, and
 * subscribeToStateFields registers the layer for SelectedBuildingState updates.
 */
package com.jalvomex.sdk.modules.realtyform.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.expressions.selectedBuildingCase
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer

/**
 * Project contours on the address step, the chosen building's more opaque.
 */
class RealtyFormProjectContourFillLayer<State : SelectedBuildingState>(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> {

    /**
     * Identifies this as the PROJECT_CONTOUR_FILL layer.
     */
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL

    /**
     * Nothing to set up here; all styling comes from setState.
     */
    override fun initializeLayer(): (MapboxFillLayer) -> Unit = {}

    /**
     * The selected building gets 0.6 and every other contour 0.2.
     */
    override fun setState(state: State): (MapboxFillLayer) -> Unit = {
        it.fillOpacity(expressionFactory.selectedBuildingCase(state.selectedBuildingId, 0.6, 0.2).toMapboxValue())
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
