package com.jalvomex.sdk.modules.common.model

import com.jalvomex.domain.model.geo.MapCamera

/**
 * A move the map is asked to make.
 */
data class MapCameraTask(val camera: MapCamera, val isAnimated: Boolean = true)
