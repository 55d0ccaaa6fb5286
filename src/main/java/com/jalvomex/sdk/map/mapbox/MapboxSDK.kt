package com.jalvomex.sdk.map.mapbox

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeatureFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayerFactory
import com.jalvomex.sdk.map.mapbox.snapshot.MapboxSnapshotter
import com.jalvomex.sdk.map.mapbox.source.MapboxSourceFactory

/**
 * The platform's map engine, as the SDK's maps use it.
 */
interface MapboxSDK {
    val expressionFactory: MapboxExpressionFactory
    val featureFactory: MapboxFeatureFactory
    val sourceFactory: MapboxSourceFactory
    val layerFactory: MapboxLayerFactory

    /**
     * The one snapshotter of this SDK, shared by every snapshot.
     */
    fun getMapSnapshotter(): MapboxSnapshotter
}
