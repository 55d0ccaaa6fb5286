/*
 * Shows the background circles of listing points unless the offer type is rent. The filter from
 * the filtered listing ids and the visibility from the offer type are set in one setState call.
 * That call reruns when either followed state class changes. This class sets no colour; the rent
 * counterpart has the same filter and the opposite visibility.
 */
package com.jalvomex.sdk.map.jalvomex.layer.realty

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_OBJECT_ID
import com.jalvomex.sdk.map.jalvomex.expressions.isInList
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.realty.FilteredRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.map.mapbox.layer.MapboxCircleLayer

/**
 * Backing circles of the points of the filtered listings for sale, shown unless rent is the offer type.
 */
class SaleRealtyPointFillBgLayer<State>(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxCircleLayer, JalvomexTileSource, State> where State : ObjectOfferTypeState, State : FilteredRealtiesState {

    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.SALE_REALTY_POINT_FILL_BG

    override fun initializeLayer(): (MapboxCircleLayer) -> Unit = {}

    override fun setState(state: State): (MapboxCircleLayer) -> Unit = { layer ->
        layer.filter = expressionFactory.all { isInList(ATTRIBUTE_OBJECT_ID, state.filteredRealties, true) }
        layer.setVisible(state.objectOfferType != ObjectOfferType.RENT)
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
        stateSubscribers.addSubscriber(FilteredRealtiesState::class, this)
    }
}
