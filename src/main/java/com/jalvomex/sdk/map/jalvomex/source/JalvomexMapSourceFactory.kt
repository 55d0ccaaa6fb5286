package com.jalvomex.sdk.map.jalvomex.source

import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.MapboxStyle

/**
 * What a map needs to find its sources in the style or to make and add them.
 */
class JalvomexMapSourceFactory(val mapboxStyle: MapboxStyle, val mapboxSDK: MapboxSDK)
