package com.jalvomex.domain.model.geo

import kotlinx.serialization.Serializable
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.LngLatSerializer

/**
 * Where the map looks: its centre, zoom, rotation, tilt and the padding kept free of content.
 */
@Serializable
data class MapCamera(
    @Serializable(with = LngLatSerializer::class)
    val center: LngLatDefinable,
    val zoom: Double,
    val bearing: Double = 0.0,
    val pitch: Double = 0.0,
    val padding: MapPadding = MapPadding.zero,
)
