/*
 * Draws orange hatching over the selected building's contour alone. initializeLayer sets the
 * pattern once. Each setState lambda narrows the filter to the selected id and shows the layer
 * only while an id is present.
 */
package com.jalvomex.sdk.map.jalvomex.layer.project

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_BUILDING_ID
import com.jalvomex.sdk.map.jalvomex.expressions.isEqual
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer

/**
 * Hatching over the selected building's project contour; hidden while none is selected.
 */
class ProjectContourFillPatternSelectedLayer<State : SelectedBuildingState>(
    override val expressionFactory: MapboxExpressionFactory,
    resources: JalvomexMapResources? = null,
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> {

    /**
     * Passes resources to the primary constructor.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory, resources)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN_SELECTED

    /**
     * A constant pattern; only the filter and visibility change later.
     */
    override fun initializeLayer(): (MapboxFillLayer) -> Unit = {
        it.fillPattern(MapboxValue.Constant(JalvomexMapResources.IMAGE_PATTERN_HATCHING_ORANGE_32))
    }

    /**
     * A null selection leaves the previous filter in place and only hides the layer. For example,
     * selecting 5 sets the filter to id 5 and shows the layer; clearing the selection hides it
     * with the filter still on 5.
     */
    override fun setState(state: State): (MapboxFillLayer) -> Unit = { layer ->
        val selectedBuildingId = state.selectedBuildingId
        if (selectedBuildingId != null) layer.filter = expressionFactory.all { isEqual(ATTRIBUTE_BUILDING_ID, selectedBuildingId) }
        layer.setVisible(selectedBuildingId != null)
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // The selection is the only state this layer reads.
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
