/*
 * Draws midnight hatching over the filtered buildings' contours. initializeLayer sets the pattern
 * once, and the state never changes it. Each setState lambda rebuilds the filter to keep filtered
 * buildings whose id differs from the selected one. ProjectContourFillPatternSelectedLayer draws
 * that one contour in orange. For example, with filtered ids 1, 2 and 3 and selection 2, this
 * layer hatches 1 and 3.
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
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer

/**
 * Hatching over the filtered buildings' project contours, but the selected one's (see
 * ProjectContourFillPatternSelectedLayer).
 */
class ProjectContourFillPatternLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    resources: JalvomexMapResources? = null,
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> where State : SelectedBuildingState, State : FilteredBuildingsState {

    /**
     * Passes resources to the primary constructor.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory, resources)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN

    /**
     * A constant pattern image; setState only ever touches the filter.
     */
    override fun initializeLayer(): (MapboxFillLayer) -> Unit = {
        it.fillPattern(MapboxValue.Constant(JalvomexMapResources.IMAGE_PATTERN_HATCHING_MIDNIGHT_32))
    }

    /**
     * The filter is rebuilt from both state fields on each call.
     */
    override fun setState(state: State): (MapboxFillLayer) -> Unit = { layer ->
        layer.filter = expressionFactory.all {
            isFilteredBuilding(state.filteredBuildingsIds)
            // Leaving the selected building out keeps the two hatching layers from overlapping on
            // one contour.
            neq {
                get(ATTRIBUTE_BUILDING_ID)
                // The selected id is read from the state on every call, so a new selection moves
                // the gap.
                lt(state.selectedBuildingId)
            }
        }
    }

    /**
     * Registers for both fields that the filter reads.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
        stateSubscribers.addSubscriber(FilteredBuildingsState::class, this)
    }
}
