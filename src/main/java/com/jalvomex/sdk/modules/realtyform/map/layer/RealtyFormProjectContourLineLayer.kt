/*
 * Draws project contour outlines on the address step's map with the selected building's outline
 * thicker. setState returns a styling lambda whose line width is a case on the selected building
 * id, and subscribeToStateFields registers the layer for SelectedBuildingState updates.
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
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer

/**
 * Project contour outlines on the address step, the chosen building's thicker.
 */
class RealtyFormProjectContourLineLayer<State : SelectedBuildingState>(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxLineLayer, JalvomexTileSource, State> {

    /**
     * Identifies this as the PROJECT_CONTOUR_LINE layer.
     */
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_LINE

    /**
     * Nothing to set up here; all styling comes from setState.
     */
    override fun initializeLayer(): (MapboxLineLayer) -> Unit = {}

    /**
     * The line width is 3.0 for the selected building and 1.0 for the rest.
     */
    override fun setState(state: State): (MapboxLineLayer) -> Unit = {
        it.lineWidth(expressionFactory.selectedBuildingCase(state.selectedBuildingId, 3.0, 1.0).toMapboxValue())
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
