package com.jalvomex.domain.model.geo

/**
 * Limits of the map camera; a null field leaves that limit open.
 */
data class MapCameraBounds(
    val minZoom: Double? = null,
    val maxZoom: Double? = null,
    val minPitch: Double? = null,
    val maxPitch: Double? = null,
)
