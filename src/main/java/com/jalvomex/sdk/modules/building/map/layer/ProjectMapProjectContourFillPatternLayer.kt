/*
 * A fill layer that paints a hatching pattern over contours. The pattern is set once at
 * initialization, and only the filter follows SelectedBuildingState.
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
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

/**
 * On the project map: hatching over the other projects' contours.
 */
class ProjectMapProjectContourFillPatternLayer(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, SelectedBuildingState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN

    /**
     * The pattern is a constant image name, so the style must hold an image under that name for
     * anything to draw.
     */
    override fun initializeLayer(): (MapboxFillLayer) -> Unit = {
        it.fillPattern(MapboxValue.Constant(JalvomexMapResources.IMAGE_PATTERN_HATCHING_MIDNIGHT_32))
    }

    /**
     * The opposite test to ProjectMapProjectContourFillLayer: the same operands with != instead of
     * ==, and has still drops features without a building id.
     */
    override fun setState(state: SelectedBuildingState): (MapboxFillLayer) -> Unit = {
        it.filter = expressionFactory.all {
            has(ATTRIBUTE_BUILDING_ID)
            operation("!=") {
                get(ATTRIBUTE_BUILDING_ID)
                lt(state.selectedBuildingId)
            }
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Registered under SelectedBuildingState's class, so state lookups by that class list this
        // layer.
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
