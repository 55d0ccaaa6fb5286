package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.state.MapStateField

/**
 * A layer the loaded style already holds, configured in place.
 */
interface RemoteMapLayer<L : MapboxLayer, Src, in S : MapStateField> : MapLayer<L, Src, S>
