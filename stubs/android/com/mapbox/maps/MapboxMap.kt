// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.bindgen.None
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import kotlin.math.hypot

/**
 * The map of a [MapView], held in memory: its style, camera and click listeners. Nothing is drawn.
 * Screen and map points are related by [WebMercator] with the view's size and the camera's
 * center, zoom and padding ([pixelRatio] screen pixels per logical pixel).
 */
class MapboxMap internal constructor(private val pixelRatio: Double) {

    /**
     * The loaded style; null until the first [loadStyle] has finished and while a new one loads.
     */
    var style: Style? = null
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val styleWaiters = mutableListOf<Style.OnStyleLoaded>()
    private var styleLoads = 0

    private var width = 0.0
    private var height = 0.0
    private var camera = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
    private var bounds = CameraBoundsOptions.Builder().build()

    internal val clickListeners = mutableListOf<OnMapClickListener>()

    /**
     * [style] is a style URI (its JSON taken from [StylePacks]) or a style JSON. The style is
     * loaded in a task posted to the main looper, which then calls [onStyleLoaded] and the
     * [getStyle] callbacks waiting for it. A load started before the task has run is dropped, with
     * its callback.
     */
    fun loadStyle(style: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        this.style = null
        val load = ++styleLoads
        val isJson = style.trimStart().startsWith("{")
        handler.post {
            if (load != styleLoads) return@post
            val loaded = if (isJson) Style("", style) else Style(style, StylePacks.styles[style].orEmpty())
            this.style = loaded
            onStyleLoaded?.onStyleLoaded(loaded)
            styleWaiters.toList().also { styleWaiters.clear() }.forEach { it.onStyleLoaded(loaded) }
        }
    }

    /**
     * Calls [onStyleLoaded] at once when a style is loaded, else once the loading style is.
     */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        style?.let { onStyleLoaded.onStyleLoaded(it) } ?: styleWaiters.add(onStyleLoaded)
    }

    val cameraState: CameraState get() = camera

    /**
     * Applies the given fields at once, zoom and pitch kept within the bounds.
     */
    fun setCamera(cameraOptions: CameraOptions) {
        camera = CameraState(
            center = cameraOptions.center ?: camera.center,
            padding = cameraOptions.padding ?: camera.padding,
            zoom = (cameraOptions.zoom ?: camera.zoom).coerceIn(bounds.minZoom ?: 0.0, bounds.maxZoom ?: WebMercator.MAX_ZOOM),
            bearing = cameraOptions.bearing ?: camera.bearing,
            pitch = (cameraOptions.pitch ?: camera.pitch).coerceIn(bounds.minPitch ?: 0.0, bounds.maxPitch ?: WebMercator.MAX_PITCH),
        )
    }

    fun setBounds(options: CameraBoundsOptions): Expected<String, None> {
        bounds = options
        setCamera(CameraOptions.Builder().build())
        return ExpectedFactory.createNone()
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val worldSize = WebMercator.worldSize(camera.zoom, pixelRatio)
        return ScreenCoordinate(
            centerX() + (WebMercator.x(coordinate) - WebMercator.x(camera.center)) * worldSize,
            centerY() + (WebMercator.y(coordinate) - WebMercator.y(camera.center)) * worldSize,
        )
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val worldSize = WebMercator.worldSize(camera.zoom, pixelRatio)
        return WebMercator.point(
            WebMercator.x(camera.center) + (pixel.x - centerX()) / worldSize,
            WebMercator.y(camera.center) + (pixel.y - centerY()) / worldSize,
        )
    }

    /**
     * Answers at once, before returning, from the GeoJSON sources of the loaded style (see
     * [Style.renderedFeatures]): a point or line feature counts when it passes within
     * [HIT_RADIUS] logical pixels of the queried point, a polygon when it contains the point.
     * Without a loaded style the answer is an error.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryRenderedFeaturesCallback,
    ): Cancelable {
        val style = style
        val at = geometry.screenCoordinate
        callback.run(
            if (style == null) ExpectedFactory.createError("Style is not loaded")
            else ExpectedFactory.createValue(style.renderedFeatures(options.layerIds, camera.zoom) { hits(it, at) })
        )
        return Cancelable { }
    }

    internal fun setSize(width: Double, height: Double) {
        this.width = width
        this.height = height
    }

    internal fun click(at: ScreenCoordinate) {
        val point = coordinateForPixel(at)
        clickListeners.toList().any { it.onMapClick(point) }
    }

    private fun centerX() = camera.padding.left + (width - camera.padding.left - camera.padding.right) / 2

    private fun centerY() = camera.padding.top + (height - camera.padding.top - camera.padding.bottom) / 2

    private fun hits(geometry: Geometry, at: ScreenCoordinate): Boolean = when (geometry) {
        is Point -> near(listOf(geometry), at)
        is MultiPoint -> near(geometry.coordinates(), at)
        is LineString -> nearLine(geometry.coordinates(), at)
        is MultiLineString -> geometry.coordinates().any { nearLine(it, at) }
        is Polygon -> inside(geometry.coordinates(), at)
        is MultiPolygon -> geometry.coordinates().any { inside(it, at) }
        is GeometryCollection -> geometry.geometries().any { hits(it, at) }
        else -> false
    }

    private fun near(points: List<Point>, at: ScreenCoordinate) = points.any {
        val p = pixelForCoordinate(it)
        hypot(p.x - at.x, p.y - at.y) <= HIT_RADIUS * pixelRatio
    }

    private fun nearLine(points: List<Point>, at: ScreenCoordinate): Boolean {
        if (points.size < 2) return near(points, at)
        return points.map(::pixelForCoordinate).zipWithNext().any { (a, b) ->
            val dx = b.x - a.x
            val dy = b.y - a.y
            val t = if (dx == 0.0 && dy == 0.0) 0.0 else (((at.x - a.x) * dx + (at.y - a.y) * dy) / (dx * dx + dy * dy)).coerceIn(0.0, 1.0)
            hypot(a.x + t * dx - at.x, a.y + t * dy - at.y) <= HIT_RADIUS * pixelRatio
        }
    }

    /** Inside the outer ring and outside every hole. */
    private fun inside(rings: List<List<Point>>, at: ScreenCoordinate): Boolean =
        rings.isNotEmpty() && inRing(rings.first(), at) && rings.drop(1).none { inRing(it, at) }

    private fun inRing(ring: List<Point>, at: ScreenCoordinate): Boolean {
        val pixels = ring.map(::pixelForCoordinate)
        var inside = false
        var j = pixels.lastIndex
        for (i in pixels.indices) {
            val a = pixels[i]
            val b = pixels[j]
            if ((a.y > at.y) != (b.y > at.y) && at.x < (b.x - a.x) * (at.y - a.y) / (b.y - a.y) + a.x) inside = !inside
            j = i
        }
        return inside
    }

    private companion object {
        const val HIT_RADIUS = 12.0
    }
}
