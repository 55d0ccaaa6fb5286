package com.jalvomex.sdk.map.mapbox

import com.jalvomex.domain.model.geo.MapCameraBounds
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.mapbox.feature.MapboxRenderedFeature

/**
 * The map view a map is shown in.
 */
interface MapboxMapView {
    fun setCameraBounds(bounds: MapCameraBounds)

    /**
     * The features of the layers [layerIds] drawn at the screen [point].
     */
    suspend fun queryVisibleFeatures(point: MapPoint, layerIds: Set<String>): List<MapboxRenderedFeature>
}
