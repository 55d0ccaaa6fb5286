/*
 * A symbol layer that puts the active house pin on each feature of the houses points source, with
 * no state of its own to follow.
 */
package com.jalvomex.sdk.modules.apartment.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.modules.apartment.map.source.LocalHousesPointsSource

/**
 * The active house pin at each point of the houses points source.
 */
class ObjectMapHouseMarkerLayer(override val expressionFactory: MapboxExpressionFactory) :
    RuntimeMapLayer<MapboxSymbolLayer, LocalHousesPointsSource, EmptyMapState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.MARKER_HOUSE

    /**
     * Overlap is allowed, so the pin still draws where it would collide with other symbols.
     */
    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = {
        it.iconImage(MapboxValue.Constant(JalvomexMapResources.IMAGE_HOUSE_ACTIVE_PIN))
        it.iconAllowOverlap(true)
    }

    /**
     * The layer is bound to EmptyMapState, so a state update has nothing to change.
     */
    override fun setState(state: EmptyMapState): (MapboxSymbolLayer) -> Unit = {}

    /**
     * Registers no state classes, so subscribersOf never returns this layer.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit
}
