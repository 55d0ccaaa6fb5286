package com.jalvomex.sdk.map.mapbox.feature

/**
 * A feature drawn on the map and the ids of the layers that draw it, topmost first.
 */
class MapboxRenderedFeature(val feature: MapboxFeature, val layers: List<String>)
