/*
 * Defines the 3D fill-extrusion map layer for houses with rent realties, drawn from the Jalvomex
 * tile source. initializeLayer returns a one-time setup lambda that sets the filter and style.
 * setState wraps the current state and this layer in HouseRentExtrusionStateLambda.
 * subscribeToStateFields lists the state types this layer is registered under. The State type must
 * implement all four OSM-house and offer-type state interfaces.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * resources and isMapRieltorColorsEnabled are internal so that helpers in this package can read
 * them. HouseRentFillExtrusionSwitchCase, for example, uses the flag to pick its color case, and
 * the flag defaults to false.
 */
class HouseRentFillExtrusionLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    internal val resources: JalvomexMapResources,
    private val mapStyleType: MapStyleType,
    internal val isMapRieltorColorsEnabled: Boolean = false,
) : RemoteMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State>
    where State : FilteredOSMHousesState,
          State : SelectedOSMHouseState,
          State : VisitedOSMHousesState,
          State : ObjectOfferTypeState
{
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_RENT_3D

    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit = { layer ->
        layer.filter = expressionFactory.all(HouseRentExtrusionFilter)
        if (mapStyleType == MapStyleType.SATELLITE) layer.fillExtrusionOpacity = MapboxValue.Constant(0.4)
        layer.setupFillExtrusionStyle()
    }

    override fun setState(state: State): (MapboxFillExtrusionLayer) -> Unit =
        HouseRentExtrusionStateLambda(state, this)

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        with(stateSubscribers) {
            // The four state types registered here are the same four in the State bound, so this
            // list should be kept in step with that bound.
            addSubscriber(VisitedOSMHousesState::class, this@HouseRentFillExtrusionLayer)
            addSubscriber(SelectedOSMHouseState::class, this@HouseRentFillExtrusionLayer)
            addSubscriber(FilteredOSMHousesState::class, this@HouseRentFillExtrusionLayer)
            addSubscriber(ObjectOfferTypeState::class, this@HouseRentFillExtrusionLayer)
        }
    }
}
