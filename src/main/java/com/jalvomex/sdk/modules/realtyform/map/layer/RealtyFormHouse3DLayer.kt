/*
 * Draws extruded 3D houses from the tile source and colours them by whether they are in the
 * state's selected houses. initializeLayer returns a setup lambda that keeps only features without
 * a buildingId, makes the layer visible and applies the shared extrusion style. setState returns a
 * lambda that rebuilds the fill colour from the current selection. subscribeToStateFields
 * registers the layer for SelectedHousesState.
 */
package com.jalvomex.sdk.modules.realtyform.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseInList
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Generic over any state implementing SelectedHousesState, such as RealtyFormMapState.
 */
class RealtyFormHouse3DLayer<State : SelectedHousesState>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources,
) : RuntimeMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_SALE_3D

    override fun initializeLayer(): (layer: MapboxFillExtrusionLayer) -> Unit = { layer ->
        // only show houses that are not buildings
        layer.setFilter(expressionFactory.all { not { has("buildingId") } })
        layer.setVisible(true)

        layer.setupFillExtrusionStyle()
    }

    /**
     * The whole colour expression is replaced on every call, so it always reflects the latest
     * selectedHousesIds.
     */
    override fun setState(state: State): (layer: MapboxFillExtrusionLayer) -> Unit = { layer ->
        layer.setFillExtrusionColor(
            expressionFactory.switchCase {
                // With selectedHousesIds [5, 9], house 9 gets the active colour and house 7 falls
                // through to the normal colour.
                isHouseInList(state.selectedHousesIds)
                color(resources.houseActiveFillColor)
                color(resources.houseNormalFillColor)
            }.toMapboxValue(),
        )
    }

    /**
     * This layer registers only SelectedHousesState, even though its colour depends on nothing
     * else.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedHousesState::class, this)
    }
}
