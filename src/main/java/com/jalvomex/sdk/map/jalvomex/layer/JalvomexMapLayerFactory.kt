package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.MapboxStyle

/**
 * What a map needs to make the layers it adds and to add them to the style.
 */
class JalvomexMapLayerFactory(val mapboxStyle: MapboxStyle, val mapboxSDK: MapboxSDK)
