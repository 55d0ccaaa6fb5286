/*
 * Wraps one Mapbox Snapshotter that renders map images and fits cameras to sets of coordinates.
 * The snapshotter is built once in init and shared by every method, so each createSnapshot call
 * replaces the style URI, camera and style listener left by the previous call. createSnapshot
 * suspends until the listener resumes it. Cancelling the waiting coroutine also cancels the
 * snapshotter.
 */
package com.jalvomex.sdk.map.mapbox.snapshot

import android.content.Context
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.extensions.toCameraOptions
import com.jalvomex.sdk.map.extensions.toEdgeInsets
import com.jalvomex.sdk.map.extensions.toMapCamera
import com.jalvomex.sdk.map.extensions.toMapboxPoint
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.mapbox.maps.GlyphsRasterizationMode
import com.mapbox.maps.GlyphsRasterizationOptions
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.Size
import com.mapbox.maps.SnapshotStyleListener
import com.mapbox.maps.Snapshotter
import kotlinx.coroutines.suspendCancellableCoroutine
import ua.lun.turfkmp.core.LngLatDefinable

internal class MbxAndroidSnapshotter(
    context: Context,
) : MapboxSnapshotter {

    /**
     * Every method in this class acts on this single snapshotter; it is internal, so code
     * elsewhere in the module can reach it too.
     */
    internal val snapshotter: Snapshotter

    init {
        // A pixel ratio of 2 doubles the bitmap size, so a 300×200 size gives a 600×400 image. The
        // 1×1 size is only a starting value until setSize replaces it.
        val snapshotOptions = MapSnapshotOptions.Builder()
            .pixelRatio(2f)
            .glyphsRasterizationOptions(
                GlyphsRasterizationOptions.Builder()
                    .rasterizationMode(GlyphsRasterizationMode.ALL_GLYPHS_RASTERIZED_LOCALLY)
                    .fontFamily(null)
                    .build()
            )
            .size(Size(1f, 1f))
            .build()
        snapshotter = Snapshotter(context, snapshotOptions)
    }

    /**
     * Converts the integer bounds to floats, so a MapRect of 300×200 becomes Size(300f, 200f).
     */
    override fun setSize(size: MapRect) =
        snapshotter.setSize(Size(size.width.toFloat(), size.height.toFloat()))

    override suspend fun createSnapshot(
        styleUrl: String,
        camera: MapCamera,
        modifyStyle: MapboxStyle.() -> Unit
    ): MapboxSnapshot = suspendCancellableCoroutine {
        snapshotter.setStyleUri(styleUrl)
        snapshotter.setCamera(camera.toCameraOptions())

        // The listener applies modifyStyle once the style is loaded and resumes the continuation with the snapshot
        val listener: SnapshotStyleListener =
            createSnapshotStyleListener(it, modifyStyle, this)

        snapshotter.setStyleListener(listener)
        // If the caller's coroutine is cancelled, the render in progress on the shared snapshotter
        // is stopped as well.
        it.invokeOnCancellation {
            snapshotter.cancel()
        }
    }

    /**
     * Cancels the shared snapshotter directly. The code shown here does not resume or cancel a
     * coroutine suspended in createSnapshot.
     */
    override fun cancelSnapshot() = snapshotter.cancel()

    /**
     * Converts the points and padding to Mapbox types and lets the snapshotter fit a camera at the
     * given bearing and pitch. The result is then converted back to a MapCamera.
     */
    override fun cameraForCoordinates(
        coordinates: List<LngLatDefinable>,
        padding: MapPadding,
        bearing: Double,
        pitch: Double
    ) = snapshotter.cameraForCoordinates(
        coordinates.map(LngLatDefinable::toMapboxPoint),
        padding.toEdgeInsets(),
        bearing,
        pitch
    ).toMapCamera()

}
