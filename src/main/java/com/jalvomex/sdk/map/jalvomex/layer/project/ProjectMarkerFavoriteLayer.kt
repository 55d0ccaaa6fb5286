/*
 * Drives the PROJECT_MARKER_FAVORITE symbol layer. Each setState lambda limits markers to
 * favourite building ids and picks the active or normal favourite pin through
 * selectedBuildingCase. The state type has no FilteredBuildingsState, so favourites show
 * regardless of the building filter. The pin images are constants on JalvomexMapResources, so no
 * resources instance is needed.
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
import com.jalvomex.sdk.map.jalvomex.expressions.isInList
import com.jalvomex.sdk.map.jalvomex.expressions.selectedBuildingCase
import com.jalvomex.sdk.map.jalvomex.state.project.FavoriteBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer

/**
 * Markers of the user's favourite buildings, the selected one with the active pin.
 */
class ProjectMarkerFavoriteLayer<State>(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, State> where State : FavoriteBuildingsState, State : SelectedBuildingState {

    /**
     * Accepts resources but discards them; the pin names come from JalvomexMapResources constants.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_MARKER_FAVORITE

    /**
     * Nothing is applied until the first state arrives.
     */
    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = {}

    /**
     * Both the filter and the icon are rebuilt on every call. The isInList call passes false where
     * the project extrusion layer passes true.
     */
    override fun setState(state: State): (MapboxSymbolLayer) -> Unit = { layer ->
        layer.filter = expressionFactory.all { isInList(ATTRIBUTE_BUILDING_ID, state.favoriteBuildingsIds, false) }
        layer.iconImage(expressionFactory.selectedBuildingCase(
            state.selectedBuildingId,
            JalvomexMapResources.IMAGE_FAVORITE_ACTIVE_PIN,
            JalvomexMapResources.IMAGE_FAVORITE_NORMAL_PIN,
        ).toMapboxValue())
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Registers for both fields that setState reads, so a change to favourites or to the
        // selection rebuilds the markers.
        stateSubscribers.addSubscriber(FavoriteBuildingsState::class, this)
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
