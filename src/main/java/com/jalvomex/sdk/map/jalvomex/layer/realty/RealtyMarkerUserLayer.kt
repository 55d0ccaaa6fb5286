/*
 * Draws pins for the points of a runtime GeoJSON source instead of the remote tiles.
 * initializeLayer applies the one-time overlap setting. setState picks each pin's image from the
 * selected realty id and sets no filter, so every point in the source gets a pin. Only
 * SelectedRealtyState is followed.
 */
package com.jalvomex.sdk.map.jalvomex.layer.realty

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_OBJECT_ID
import com.jalvomex.sdk.map.jalvomex.expressions.isEqual
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.mapbox.source.MapboxGeoJsonSource
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Pins of the user's own listings (the points of their local source), the selected one active.
 */
class RealtyMarkerUserLayer<State : SelectedRealtyState>(override val expressionFactory: MapboxExpressionFactory) :
    RuntimeMapLayer<MapboxSymbolLayer, MapboxGeoJsonSource, State> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.MARKER_USER_REALTY

    /**
     * iconAllowOverlap(true) lets a pin be drawn even when it collides with other symbols.
     */
    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = { it.iconAllowOverlap(true) }

    override fun setState(state: State): (MapboxSymbolLayer) -> Unit = {
        it.iconImage(expressionFactory.switchCase {
            isEqual(ATTRIBUTE_OBJECT_ID, state.selectedRealtyId)
            lt(JalvomexMapResources.IMAGE_USER_REALTY_ACTIVE_PIN)
            lt(JalvomexMapResources.IMAGE_USER_REALTY_PIN)
        }.toMapboxValue())
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedRealtyState::class, this)
    }
}
