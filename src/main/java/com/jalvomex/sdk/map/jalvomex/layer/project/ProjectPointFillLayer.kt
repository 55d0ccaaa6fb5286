/*
 * Sets the filter and, when resources are present, the colour of the building point circles. The
 * filter follows FilteredBuildingsState, and the colour expression reads the selected id and the
 * visited set. The layer subscribes to all three state classes, so any change rebuilds both the
 * filter and the colour. The secondary constructor always passes resources; the primary one
 * defaults them to null, which turns colouring off.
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
import com.jalvomex.sdk.map.jalvomex.expressions.isFilteredBuilding
import com.jalvomex.sdk.map.jalvomex.expressions.stateColors
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.project.VisitedBuildingsState
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxCircleLayer

/**
 * Points of the filtered buildings; with resources, coloured as selected, visited or normal.
 */
class ProjectPointFillLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources? = null,
) : RemoteMapLayer<MapboxCircleLayer, JalvomexTileSource, State>
    where State : SelectedBuildingState, State : FilteredBuildingsState, State : VisitedBuildingsState {

    /**
     * Unlike the same-shaped constructors of the marker and background layers here, this one
     * passes resources on, so colouring is on.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory, resources)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_POINT_FILL

    override fun initializeLayer(): (MapboxCircleLayer) -> Unit = {}

    override fun setState(state: State): (MapboxCircleLayer) -> Unit = { layer ->
        layer.filter = expressionFactory.all { isFilteredBuilding(state.filteredBuildingsIds) }
        resources?.let {
            layer.circleColor(expressionFactory.switchCase {
                // The attribute, selected id and visited set come first, then the three colours in
                // selected, visited, normal order.
                stateColors(ATTRIBUTE_BUILDING_ID, state.selectedBuildingId, state.visitedBuildingsIds, it.pointSelectedColor, it.pointVisitedColor, it.pointNormalColor)
            }.toMapboxValue())
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
        stateSubscribers.addSubscriber(FilteredBuildingsState::class, this)
        stateSubscribers.addSubscriber(VisitedBuildingsState::class, this)
    }
}
