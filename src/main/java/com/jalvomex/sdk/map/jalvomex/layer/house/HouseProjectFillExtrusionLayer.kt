/*
 * Drives the HOUSE_PROJECT_3D extrusion layer. initializeLayer applies the shared fill extrusion
 * setup once. Every setState lambda then replaces the filter with the filtered buildings and, when
 * resources exist, replaces the colour with a switch case built by stateColors. The colour palette
 * is chosen by isMapRieltorColorsEnabled, fixed at construction. Without resources, only the
 * filter changes and the colour stays as the style or setup left it.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_BUILDING_ID
import com.jalvomex.sdk.map.jalvomex.expressions.isInList
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.expressions.stateColors
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.project.VisitedBuildingsState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.service.debug.DebugService

/**
 * Extruded houses of new-build projects, limited to the filtered buildings. With resources, the
 * selected building's houses get the active colour and visited ones the visited colour (the
 * "realty sales" palette while realtor colours are on).
 */
class HouseProjectFillExtrusionLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources? = null,
    private val isMapRieltorColorsEnabled: Boolean = false,
) : RemoteMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State>
    where State : SelectedBuildingState, State : FilteredBuildingsState, State : VisitedBuildingsState {

    /**
     * Reads the flag once; the Boolean is stored by value, so later changes on debugService do not
     * reach this instance.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory, debugService: DebugService) :
        this(expressionFactory, resources, debugService.isMapRieltorColorsEnabled)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D

    /**
     * Runs once at initialisation; setState never repeats it.
     */
    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit = { it.setupFillExtrusionStyle() }

    /**
     * The filter and colour are both rebuilt from the state on every call, so nothing from an
     * earlier state remains.
     */
    override fun setState(state: State): (MapboxFillExtrusionLayer) -> Unit = { layer ->
        layer.filter = expressionFactory.all {
            // Features without a building id are dropped before the list condition is checked.
            has(ATTRIBUTE_BUILDING_ID)
            // Keeps only buildings whose id is in filteredBuildingsIds.
            isInList(ATTRIBUTE_BUILDING_ID, state.filteredBuildingsIds, true)
        }
        resources?.let { res ->
            layer.setFillExtrusionColor(expressionFactory.switchCase {
                // The flag never changes after construction, so every call on an instance takes
                // the same branch.
                if (isMapRieltorColorsEnabled) {
                    // Passes the attribute, selected id and visited ids, then the active, visited
                    // and normal colours in that order.
                    stateColors(ATTRIBUTE_BUILDING_ID, state.selectedBuildingId, state.visitedBuildingsIds,
                        res.houseWithRealtySalesActiveFillColor, res.houseWithRealtySalesVisitedFillColor, res.houseWithRealtySalesNormalFillColor)
                } else {
                    // Same call with the plain house palette, used while realtor colours are off.
                    stateColors(ATTRIBUTE_BUILDING_ID, state.selectedBuildingId, state.visitedBuildingsIds,
                        res.houseActiveFillColor, res.houseVisitedFillColor, res.houseNormalFillColor)
                }
            }.toMapboxValue())
        }
    }

    /**
     * Registers for each of the three state fields that setState reads.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
        stateSubscribers.addSubscriber(FilteredBuildingsState::class, this)
        stateSubscribers.addSubscriber(VisitedBuildingsState::class, this)
    }
}
