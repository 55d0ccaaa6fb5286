/*
 * Extrudes the houses whose building id equals the selected one, on the houses source layer of the
 * tiles. initializeLayer sets the source layer, the shared extrusion style and one colour, chosen
 * once from the constructor flag. setState only swaps the filter, so the colour never changes with
 * state.
 */
package com.jalvomex.sdk.modules.building.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_BUILDING_ID
import com.jalvomex.sdk.map.jalvomex.expressions.isEqual
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSourceLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * The shown building's houses, extruded in the active colour (the realty sales one while realtor
 * colours are on).
 */
class ProjectMapHouseSelectedProjectFillExtrusionLayer<State : SelectedBuildingState>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources,
    private val isMapRieltorColorsEnabled: Boolean,
) : RuntimeMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_SELECTED_PROJECT_3D

    /**
     * The source layer is set first so that the layer reads the house features of the tiles.
     */
    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit = { layer ->
        layer.sourceLayer = JalvomexTileSourceLayerIdentifier.JALVOMEX_HOUSES.value
        layer.setupFillExtrusionStyle()
        val color = if (isMapRieltorColorsEnabled) resources.houseWithRealtySalesActiveFillColor else resources.houseActiveFillColor
        layer.setFillExtrusionColor(expressionFactory.color(color).toMapboxValue())
    }

    /**
     * Example: selectedBuildingId 42 keeps only the features whose building id is 42.
     */
    override fun setState(state: State): (MapboxFillExtrusionLayer) -> Unit = {
        it.filter = expressionFactory.all { isEqual(ATTRIBUTE_BUILDING_ID, state.selectedBuildingId) }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Registered under SelectedBuildingState's class even when State is a subtype, so lookups
        // by that class find it.
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
