/*
 * Holds one state snapshot and its rent extrusion layer. When applied to the Mapbox layer, it
 * toggles visibility by offer type and sets a fresh fill extrusion colour expression.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer

/**
 * Shows the layer while rent is the offer type and colours its houses by HouseRentFillExtrusionSwitchCase.
 */
class HouseRentExtrusionStateLambda<S>(
    private val state: S,
    private val layer: HouseRentFillExtrusionLayer<*>,
) : (MapboxFillExtrusionLayer) -> Unit where S : FilteredOSMHousesState, S : ObjectOfferTypeState {
    override fun invoke(mapboxLayer: MapboxFillExtrusionLayer) {
        // The layer is visible only for RENT; every other offer type hides it.
        mapboxLayer.setVisible(state.objectOfferType == ObjectOfferType.RENT)
        // Builds a new switch case from this layer and state on every call, so the colour always
        // reflects the snapshot held here.
        mapboxLayer.setFillExtrusionColor(layer.expressionFactory.switchCase(HouseRentFillExtrusionSwitchCase(layer, state)).toMapboxValue())
    }
}
