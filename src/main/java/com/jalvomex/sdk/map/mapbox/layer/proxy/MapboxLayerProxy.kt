package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer

/**
 * A handle on a layer of the style, bound to the style's copy of it.
 */
class MapboxLayerProxy(val layer: MapboxLayer)
