/*
 * Shows listing markers from the remote tiles unless the offer type is rent. One setState call
 * sets the filter from the filtered listing ids and the visibility from the offer type. Following
 * both state classes reruns that call when either changes. The rent marker layer uses the same
 * filter with the opposite visibility test.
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
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer

/**
 * Markers of the filtered listings for sale, shown unless rent is the offer type.
 */
class SaleRealtyMarkerLayer<State>(override val expressionFactory: MapboxExpressionFactory) :
    RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, State> where State : ObjectOfferTypeState, State : FilteredRealtiesState {

    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.SALE_REALTY_MARKER

    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = {}

    override fun setState(state: State): (MapboxSymbolLayer) -> Unit = { layer ->
        layer.filter = expressionFactory.all { isInList(ATTRIBUTE_OBJECT_ID, state.filteredRealties, true) }
        layer.setVisible(state.objectOfferType != ObjectOfferType.RENT)
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
        stateSubscribers.addSubscriber(FilteredRealtiesState::class, this)
    }
}
