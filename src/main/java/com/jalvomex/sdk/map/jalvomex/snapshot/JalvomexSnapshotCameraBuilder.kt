package com.jalvomex.sdk.map.jalvomex.snapshot

import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.sdk.map.mapbox.MapboxMapCameraBuilder
import ua.lun.turfkmp.core.LngLatDefinable
import kotlin.math.min

/**
 * The camera of a map snapshot of a building.
 */
interface JalvomexSnapshotCameraBuilder {
    /**
     * Fits the building's position and [definable] into the snapshot (see snapshotCamera).
     */
    fun buildMapCamera(builder: MapboxMapCameraBuilder, geo: BuildingGeo, definable: LngLatDefinable): MapCamera =
        builder.snapshotCamera(listOf(geo.coordinates, definable))
}

private val SNAPSHOT_PADDING = MapPadding(top = 64.0, left = 64.0, bottom = 64.0, right = 64.0)
private const val SNAPSHOT_PITCH = 45.0
private const val SNAPSHOT_MAX_ZOOM = 17.0

/**
 * The camera showing every coordinate within the padded snapshot, looking north at a 45 degree
 * tilt, no closer than zoom 17 (so a single point still shows its street).
 */
internal fun MapboxMapCameraBuilder.snapshotCamera(coordinates: List<LngLatDefinable>): MapCamera =
    cameraForCoordinates(coordinates, SNAPSHOT_PADDING, 0.0, SNAPSHOT_PITCH).let { it.copy(zoom = min(it.zoom, SNAPSHOT_MAX_ZOOM)) }
