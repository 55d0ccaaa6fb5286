/*
 * Colours the 3D project houses on the address step's map. setState returns a styling lambda whose
 * fill-extrusion colour is a case on the selected building id, choosing between two colours from
 * JalvomexMapResources. subscribeToStateFields registers the layer for SelectedBuildingState
 * updates.
 */
package com.jalvomex.sdk.modules.realtyform.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.selectedBuildingCase
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Project houses on the address step: the chosen building's in the active colour.
 */
class RealtyFormProjectHouse3DLayer<State : SelectedBuildingState>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources,
) : RemoteMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State> {

    /**
     * Identifies this as the HOUSE_PROJECT_3D layer.
     */
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D

    /**
     * Nothing to set up here; all styling comes from setState.
     */
    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit = {}

    /**
     * The selected building takes houseActiveFillColor and every other house takes
     * houseNormalFillColor, each wrapped as a colour expression before the case is built.
     */
    override fun setState(state: State): (MapboxFillExtrusionLayer) -> Unit = {
        it.setFillExtrusionColor(expressionFactory.selectedBuildingCase(
            state.selectedBuildingId,
            expressionFactory.color(resources.houseActiveFillColor),
            expressionFactory.color(resources.houseNormalFillColor),
        ).toMapboxValue())
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
