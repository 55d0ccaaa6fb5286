/*
 * Binds a fill layer to the HOUSE_NONRESIDENTIAL_FILL identifier for any state field type.
 * Initialization and state updates return functions that make no change to the layer, so its own
 * style stays in force. No subscriber is added, so state changes are not routed to it.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateField
import com.jalvomex.sdk.map.state.MapStateSubscribers

public class HouseNonResidentialFillLayer<State: MapStateField>(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_NONRESIDENTIAL_FILL

    override fun initializeLayer(): (MapboxFillLayer) -> Unit {
        return {

        }
    }

    override fun setState(state: State): (MapboxFillLayer) -> Unit {
        // The layer is ignored and nothing from the state is applied.
        return { _ ->

        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {}
}
