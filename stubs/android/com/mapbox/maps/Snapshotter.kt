// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Makes map snapshots without drawing: a snapshot is a bitmap of the set size times the pixel
 * ratio, filled with one colour. Style loads and results are delivered in tasks posted to the main
 * looper; [cancel] drops the tasks not yet run.
 */
class Snapshotter(context: Context, options: MapSnapshotOptions) {

    private val handler = Handler(Looper.getMainLooper())
    private val pixelRatio = options.pixelRatio
    private var size = options.size
    private var camera = CameraOptions.Builder().build()
    private var styleListener: SnapshotStyleListener? = null
    private var style: Style? = null

    fun setSize(size: Size) {
        this.size = size
    }

    /**
     * Loads a new, empty style for the URI, in a task posted to the main looper that then calls
     * the style listener set by that time.
     */
    fun setStyleUri(styleUri: String) {
        style = null
        handler.post {
            val loaded = Style(styleUri, "")
            style = loaded
            styleListener?.onDidFinishLoadingStyle(loaded)
            styleListener?.onDidFullyLoadStyle(loaded)
        }
    }

    /**
     * Keeps each field given; the snapshot is not drawn, so the camera only travels with it.
     */
    fun setCamera(cameraOptions: CameraOptions) {
        camera = CameraOptions.Builder()
            .center(cameraOptions.center ?: camera.center)
            .padding(cameraOptions.padding ?: camera.padding)
            .zoom(cameraOptions.zoom ?: camera.zoom)
            .bearing(cameraOptions.bearing ?: camera.bearing)
            .pitch(cameraOptions.pitch ?: camera.pitch)
            .build()
    }

    fun setStyleListener(listener: SnapshotStyleListener) {
        styleListener = listener
    }

    /**
     * Posts the result: the bitmap, or an error when no style has loaded.
     */
    fun start(resultCallback: SnapshotResultCallback) {
        handler.post {
            if (style == null) {
                resultCallback.onSnapshotResult(null, "Style is not loaded")
            } else {
                val bitmap = Bitmap.createBitmap(
                    (size.width * pixelRatio).roundToInt().coerceAtLeast(1),
                    (size.height * pixelRatio).roundToInt().coerceAtLeast(1),
                    Bitmap.Config.ARGB_8888,
                )
                bitmap.eraseColor(SNAPSHOT_COLOR)
                resultCallback.onSnapshotResult(bitmap, null)
            }
        }
    }

    fun cancel() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The camera that shows every coordinate inside the current size less [padding], by
     * [WebMercator] (the fit ignores bearing and pitch, which are passed through). The center is
     * the middle of the coordinates' bounding box and the padding is returned with it; zoom is at
     * most 22.
     */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets, bearing: Double?, pitch: Double?): CameraOptions {
        val builder = CameraOptions.Builder().padding(padding).bearing(bearing).pitch(pitch)
        if (coordinates.isEmpty()) return builder.build()
        val xs = coordinates.map(WebMercator::x)
        val ys = coordinates.map(WebMercator::y)
        val width = max(size.width - padding.left - padding.right, 1.0)
        val height = max(size.height - padding.top - padding.bottom, 1.0)
        val worldSize = WebMercator.worldSize(0.0, 1.0)
        val zoom = log2(min(width / ((xs.max() - xs.min()) * worldSize), height / ((ys.max() - ys.min()) * worldSize)))
        return builder
            .center(WebMercator.point((xs.min() + xs.max()) / 2, (ys.min() + ys.max()) / 2))
            .zoom(zoom.coerceIn(0.0, WebMercator.MAX_ZOOM))
            .build()
    }

    private companion object {
        val SNAPSHOT_COLOR = Color.rgb(0xE8, 0xE4, 0xDC)
    }
}
