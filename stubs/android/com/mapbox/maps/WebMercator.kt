// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

/**
 * The Web Mercator projection the stand-in uses for its camera: the world is a square of
 * 512 logical pixels at zoom 0, doubling with each zoom level. Bearing and pitch are not
 * applied. x and y below are in world units (0..1).
 */
internal object WebMercator {
    const val MAX_ZOOM = 22.0
    const val MAX_PITCH = 85.0
    private const val TILE_SIZE = 512.0
    private const val MAX_LATITUDE = 85.051128779806604

    fun worldSize(zoom: Double, pixelRatio: Double) = TILE_SIZE * pixelRatio * 2.0.pow(zoom)

    fun x(point: Point) = (point.longitude() + 180.0) / 360.0

    fun y(point: Point): Double {
        val sinLat = sin(point.latitude().coerceIn(-MAX_LATITUDE, MAX_LATITUDE) * PI / 180.0)
        return 0.5 - ln((1 + sinLat) / (1 - sinLat)) / (4 * PI)
    }

    fun point(x: Double, y: Double): Point =
        Point.fromLngLat(x * 360.0 - 180.0, atan(sinh(PI * (1 - 2 * y))) * 180.0 / PI)
}
