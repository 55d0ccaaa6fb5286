/*
 * Limits the background circle layer of building points to the filtered buildings. setState sets
 * only the filter and leaves colour to the layer's own properties. The layer follows
 * FilteredBuildingsState alone, so a change of selection or visits does not touch it.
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
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.mapbox.layer.MapboxCircleLayer

/**
 * The backing circles of the filtered buildings' points.
 */
class ProjectPointFillBgLayer<State : FilteredBuildingsState>(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxCircleLayer, JalvomexTileSource, State> {

    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_POINT_FILL_BG

    override fun initializeLayer(): (MapboxCircleLayer) -> Unit = {}

    /**
     * The id list, null included, goes to isFilteredBuilding unchanged, so that expression decides
     * what a missing filter shows.
     */
    override fun setState(state: State): (MapboxCircleLayer) -> Unit = {
        it.filter = expressionFactory.all { isFilteredBuilding(state.filteredBuildingsIds) }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(FilteredBuildingsState::class, this)
    }
}
