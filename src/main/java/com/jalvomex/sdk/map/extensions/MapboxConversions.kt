/*
 * Converts the domain's camera, padding and coordinates to the map SDK's types and back. Padding
 * goes into EdgeInsets in top, left, bottom, right order, and toMapCamera reads the insets back in
 * that same order, so a round trip keeps each side in place.
 */
package com.jalvomex.sdk.map.extensions

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapPadding
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import ua.lun.turfkmp.core.LngLat
import ua.lun.turfkmp.core.LngLatDefinable

fun LngLatDefinable.toMapboxPoint(): Point = Point.fromLngLat(lng, lat)

fun MapPadding.toEdgeInsets() = EdgeInsets(top, left, bottom, right)

fun MapCamera.toCameraOptions(): CameraOptions = CameraOptions.Builder()
    .center(center.toMapboxPoint())
    .zoom(zoom)
    .bearing(bearing)
    .pitch(pitch)
    .padding(padding.toEdgeInsets())
    .build()

/**
 * Fields the options leave out come back as the world's origin, zoom 0 and no padding.
 */
fun CameraOptions.toMapCamera() = MapCamera(
    center = center?.let { LngLat(lng = it.longitude(), lat = it.latitude()) } ?: LngLat(0.0, 0.0),
    zoom = zoom ?: 0.0,
    bearing = bearing ?: 0.0,
    pitch = pitch ?: 0.0,
    padding = padding?.let { MapPadding(it.top, it.left, it.bottom, it.right) } ?: MapPadding.zero,
)
