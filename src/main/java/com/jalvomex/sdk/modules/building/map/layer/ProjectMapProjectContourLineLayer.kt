/*
 * A line layer on the tile source that outlines the contours passing the selected-building filter.
 * Its look is left as created, and only the filter follows the state.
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
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer

/**
 * On the project map: the contour outline of the shown building only.
 */
class ProjectMapProjectContourLineLayer(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxLineLayer, JalvomexTileSource, SelectedBuildingState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_LINE

    override fun initializeLayer(): (MapboxLineLayer) -> Unit = {}

    /**
     * Features need the building id attribute and must compare with == to the operand built from
     * selectedBuildingId. This matches ProjectMapProjectContourFillLayer's filter, so outline and
     * fill pick the same features.
     */
    override fun setState(state: SelectedBuildingState): (MapboxLineLayer) -> Unit = {
        it.filter = expressionFactory.all {
            has(ATTRIBUTE_BUILDING_ID)
            operation("==") {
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
