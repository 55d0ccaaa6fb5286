/*
 * Draws the circles of listing points while the offer type is anything but rent. The filter comes
 * from the filtered listing ids and the visibility from the offer type. When resources were given,
 * the colour comes from the selected id and the visited set. One setState call sets all three, and
 * the four subscriptions rerun it when any state class it reads changes. Only the primary
 * constructor can leave resources null, which turns colouring off.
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
import com.jalvomex.sdk.map.jalvomex.expressions.stateColors
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState
import com.jalvomex.sdk.map.jalvomex.state.realty.VisitedRealtiesState
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxCircleLayer

/**
 * Points of the filtered listings for sale, shown unless rent is the offer type; with resources, coloured as
 * selected, visited or normal.
 */
class SaleRealtyPointFillLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources? = null,
) : RemoteMapLayer<MapboxCircleLayer, JalvomexTileSource, State>
    where State : ObjectOfferTypeState, State : FilteredRealtiesState, State : SelectedRealtyState, State : VisitedRealtiesState {

    /**
     * Passes resources on, so a layer made this way is always coloured.
     */
    constructor(resources: JalvomexMapResources, expressionFactory: MapboxExpressionFactory) : this(expressionFactory, resources)

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.SALE_REALTY_POINT_FILL

    override fun initializeLayer(): (MapboxCircleLayer) -> Unit = {}

    override fun setState(state: State): (MapboxCircleLayer) -> Unit = { layer ->
        layer.filter = expressionFactory.all { isInList(ATTRIBUTE_OBJECT_ID, state.filteredRealties, true) }
        layer.setVisible(state.objectOfferType != ObjectOfferType.RENT)
        resources?.let {
            layer.circleColor(expressionFactory.switchCase {
                // The arguments are the attribute, the selected id and the visited set, then the
                // selected, visited and normal colours.
                stateColors(ATTRIBUTE_OBJECT_ID, state.selectedRealtyId, state.visitedRealtiesIds, it.pointSelectedColor, it.pointVisitedColor, it.pointNormalColor)
            }.toMapboxValue())
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
        stateSubscribers.addSubscriber(FilteredRealtiesState::class, this)
        stateSubscribers.addSubscriber(SelectedRealtyState::class, this)
        stateSubscribers.addSubscriber(VisitedRealtiesState::class, this)
    }
}
