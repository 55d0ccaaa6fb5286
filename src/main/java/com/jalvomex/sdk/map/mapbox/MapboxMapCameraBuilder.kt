package com.jalvomex.sdk.map.mapbox

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapPadding
import ua.lun.turfkmp.core.LngLatDefinable

interface MapboxMapCameraBuilder {
    /**
     * The camera that shows every coordinate within the view less [padding].
     */
    fun cameraForCoordinates(coordinates: List<LngLatDefinable>, padding: MapPadding, bearing: Double, pitch: Double): MapCamera
}
