package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature

/**
 * What a tap on the map hit: its kind and the feature tapped.
 */
data class MapInteraction<T>(val type: T, val feature: MapboxFeature)
