/*
 * Drives the PROJECT_CONTOUR_LINE layer, matching ProjectContourFillLayer but for line colour.
 * initializeLayer does nothing, so the style applies until the first state. Each setState lambda
 * replaces the filter with the filtered buildings. When resources exist, it sets the line colour
 * to the active or normal contour colour, chosen by the selected building.
 */
package com.jalvomex.sdk.map.jalvomex.layer.project

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.map.jalvomex.expressions.isFilteredBuilding
import com.jalvomex.sdk.map.jalvomex.expressions.selectedBuildingCase
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer

/**
 * Outlines of the filtered buildings' project contours; with resources, the selected one takes
 * the active line colour.
 */
class ProjectContourLineLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources? = null,
) : RemoteMapLayer<MapboxLineLayer, JalvomexTileSource, State> where State : SelectedBuildingState, State : FilteredBuildingsState {

    /**
     * Keeps the resources, so instances built through this constructor always colour their lines;
     * the primary constructor's default leaves the colour to the style.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory, resources)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_LINE

    /**
     * Nothing is set until state arrives.
     */
    override fun initializeLayer(): (MapboxLineLayer) -> Unit = {}

    /**
     * The filter is replaced each call, so only the current filteredBuildingsIds remain drawn.
     */
    override fun setState(state: State): (MapboxLineLayer) -> Unit = { layer ->
        layer.filter = expressionFactory.all { isFilteredBuilding(state.filteredBuildingsIds) }
        resources?.let {
            // Both colours are wrapped by expressionFactory.color, and selectedBuildingCase
            // chooses between them using selectedBuildingId.
            layer.lineColor(expressionFactory.selectedBuildingCase(
                state.selectedBuildingId,
                expressionFactory.color(it.projectContourActiveLineColor),
                expressionFactory.color(it.projectContourNormalLineColor),
            ).toMapboxValue())
        }
    }

    /**
     * Registers for the two fields that setState reads.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
        stateSubscribers.addSubscriber(FilteredBuildingsState::class, this)
    }
}
