package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.state.MapStateField

/**
 * A layer the app adds to the style itself.
 */
interface RuntimeMapLayer<L : MapboxLayer, Src, in S : MapStateField> : MapLayer<L, Src, S>
