package com.jalvomex.sdk.map.mapbox.android

import android.content.Context
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeatureFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayerFactory
import com.jalvomex.sdk.map.mapbox.snapshot.MapboxSnapshotter
import com.jalvomex.sdk.map.mapbox.snapshot.MbxAndroidSnapshotter
import com.jalvomex.sdk.map.mapbox.source.MapboxSourceFactory

/**
 * The Mapbox Maps SDK on Android. A map shows a loaded style through MbxAndroidStyle and a map
 * view through MbxAndroidMapView.
 */
class MbxAndroidSDK(private val context: Context) : MapboxSDK {
    override val expressionFactory = MapboxExpressionFactory()
    override val featureFactory = MapboxFeatureFactory()
    override val sourceFactory = MapboxSourceFactory()
    override val layerFactory = MapboxLayerFactory()

    private val snapshotter by lazy { MbxAndroidSnapshotter(context) }

    override fun getMapSnapshotter(): MapboxSnapshotter = snapshotter
}
