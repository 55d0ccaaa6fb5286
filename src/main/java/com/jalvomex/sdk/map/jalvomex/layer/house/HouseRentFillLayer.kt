/*
 * Defines the flat fill map layer for rent houses, drawn from the Jalvomex tile source. Its setup
 * lambda only sets a filter built from HouseRentFillFilter. setState wraps the state in
 * HouseRentFillStateLambda, which, unlike the extrusion layer's lambda, is given no reference to
 * the layer.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

class HouseRentFillLayer<State : ObjectOfferTypeState>(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_RENT_FILL

    override fun initializeLayer(): (MapboxFillLayer) -> Unit = {
        it.filter = expressionFactory.all(HouseRentFillFilter)
    }

    /**
     * A new lambda is built from the given state on each call; it depends only on
     * ObjectOfferTypeState.
     */
    override fun setState(state: State): (MapboxFillLayer) -> Unit = HouseRentFillStateLambda(state)

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        with(stateSubscribers) {
            // ObjectOfferTypeState is the only type registered, matching the single bound on
            // State.
            addSubscriber(ObjectOfferTypeState::class, this@HouseRentFillLayer)
        }
    }
}
