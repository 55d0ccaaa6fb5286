/*
 * Sets up the model layer for the selected building's 3D model. Its styling is fixed once in
 * initializeLayer and it takes no state, so what it shows changes only with the data in
 * LocalSelectedBuilding3DModelSource.
 */
package com.jalvomex.sdk.modules.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxModelLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.modules.map.source.LocalSelectedBuilding3DModelSource

/**
 * The selected building's 3D model, drawn at the point of its local source with the model its
 * feature names.
 */
class MainMapProject3DModelLayer(override val expressionFactory: MapboxExpressionFactory) :
    RuntimeMapLayer<MapboxModelLayer, LocalSelectedBuilding3DModelSource, EmptyMapState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_3D_MODEL

    /**
     * A data-driven get expression: each feature supplies its own model id under the source's
     * ATTRIBUTE_MODEL_ID key, which is shared as a constant so the two sides cannot drift apart.
     */
    override fun initializeLayer(): (MapboxModelLayer) -> Unit = {
        it.modelId(MapboxExpression("get", listOf(LocalSelectedBuilding3DModelSource.ATTRIBUTE_MODEL_ID)).toMapboxValue())
    }

    /**
     * EmptyMapState carries nothing, so there is nothing to apply and no slice to subscribe to.
     */
    override fun setState(state: EmptyMapState): (MapboxModelLayer) -> Unit = {}

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit
}
