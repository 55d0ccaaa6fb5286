package com.jalvomex.sdk.map.mapbox.snapshot

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.mapbox.MapboxMapCameraBuilder
import com.jalvomex.sdk.map.mapbox.MapboxStyle

/**
 * Makes static images of the map. Its camera fitting uses the size last set.
 */
interface MapboxSnapshotter : MapboxMapCameraBuilder {
    fun setSize(size: MapRect)

    /**
     * Loads the style at [styleUri], lets [styleReady] set it up, and returns the image taken with
     * [cameraOptions].
     */
    suspend fun createSnapshot(styleUri: String, cameraOptions: MapCamera, styleReady: (MapboxStyle) -> Unit): MapboxSnapshot

    fun cancelSnapshot()
}
