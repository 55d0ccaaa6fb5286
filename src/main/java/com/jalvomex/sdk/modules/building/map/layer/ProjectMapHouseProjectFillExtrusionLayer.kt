/*
 * A 3D extrusion layer on the tile source that follows SelectedBuildingState and filters houses by
 * building id. initializeLayer leaves the layer as it was created, so only the filter changes with
 * state.
 */
package com.jalvomex.sdk.modules.building.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_BUILDING_ID
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer

/**
 * On the project map: the other projects' houses; the shown building's are drawn by
 * ProjectMapHouseSelectedProjectFillExtrusionLayer.
 */
class ProjectMapHouseProjectFillExtrusionLayer(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, SelectedBuildingState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D

    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit = {}

    /**
     * The filter needs two things: the feature has the building id attribute, and its value
     * compares with != against the operand built from selectedBuildingId. A feature without the
     * attribute never passes.
     */
    override fun setState(state: SelectedBuildingState): (MapboxFillExtrusionLayer) -> Unit = {
        it.filter = expressionFactory.all {
            has(ATTRIBUTE_BUILDING_ID)
            operation("!=") {
                get(ATTRIBUTE_BUILDING_ID)
                lt(state.selectedBuildingId)
            }
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Registered under SelectedBuildingState's class, so subscribersOf for that class lists
        // this layer.
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
