package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer

/**
 * The rent fill shows only while rent is the offer type.
 */
class HouseRentFillStateLambda(private val state: ObjectOfferTypeState) : (MapboxFillLayer) -> Unit {
    override fun invoke(layer: MapboxFillLayer) = layer.setVisible(state.objectOfferType == ObjectOfferType.RENT)
}
