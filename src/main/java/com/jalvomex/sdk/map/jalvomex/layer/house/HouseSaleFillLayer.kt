/*
 * Drives the HOUSE_SALE_FILL layer. initializeLayer sets the feature filter once, because it
 * depends on no state. Each setState call only toggles visibility from the offer type.
 * ObjectOfferTypeState is the only field subscribed.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_BUILDING_ID
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseWithSaleRealties
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Flat fill of houses with listings for sale, shown unless rent is the offer type.
 */
class HouseSaleFillLayer<State : ObjectOfferTypeState>(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> {

    /**
     * Accepts resources but discards them.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_SALE_FILL

    /**
     * The filter is set here, not in setState, so state changes never rebuild it.
     */
    override fun initializeLayer(): (MapboxFillLayer) -> Unit = {
        it.filter = expressionFactory.all {
            // Keeps only houses that have sale listings.
            isHouseWithSaleRealties()
            // Houses with a building id are left out; HouseProjectFillExtrusionLayer requires that
            // attribute, so project houses are drawn there instead.
            not { has(ATTRIBUTE_BUILDING_ID) }
        }
    }

    /**
     * The layer is hidden only for RENT; any other offer type shows it.
     */
    override fun setState(state: State): (MapboxFillLayer) -> Unit = { it.setVisible(state.objectOfferType != ObjectOfferType.RENT) }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Only the offer type affects this layer.
        stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
    }
}
