/*
 * Adapts a Mapbox MapView to MapboxMapView. Camera limits are copied into CameraBoundsOptions.
 * Feature queries wrap the map's callback-based queryRenderedFeatures in a cancellable coroutine,
 * so callers simply suspend until the result arrives.
 */
package com.jalvomex.sdk.map.mapbox.android

import com.jalvomex.domain.model.geo.MapCameraBounds
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature
import com.jalvomex.sdk.map.mapbox.feature.MapboxRenderedFeature
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenCoordinate
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MbxAndroidMapView(val mapView: MapView) : MapboxMapView {

    override fun setCameraBounds(bounds: MapCameraBounds) {
        // Only the zoom and pitch limits of bounds are passed on; no geographic bounds are set
        // here.
        mapView.mapboxMap.setBounds(
            CameraBoundsOptions.Builder()
                .minZoom(bounds.minZoom)
                .maxZoom(bounds.maxZoom)
                .minPitch(bounds.minPitch)
                .maxPitch(bounds.maxPitch)
                .build()
        )
    }

    /**
     * Fails while the map has no loaded style.
     */
    override suspend fun queryVisibleFeatures(point: MapPoint, layerIds: Set<String>): List<MapboxRenderedFeature> =
        suspendCancellableCoroutine { continuation ->
            val query = mapView.mapboxMap.queryRenderedFeatures(
                RenderedQueryGeometry(ScreenCoordinate(point.x, point.y)),
                RenderedQueryOptions(layerIds.toList(), null),
            ) { result ->
                val features = result.value
                // A null value means the query failed, and its error string becomes the exception
                // message.
                if (features != null) {
                    // Each queried feature is wrapped together with the ids of the layers that
                    // drew it.
                    continuation.resume(features.map { MapboxRenderedFeature(MapboxFeature(it.queriedFeature.feature), it.layers) })
                } else {
                    continuation.resumeWithException(IllegalStateException(result.error))
                }
            }
            // Cancelling the calling coroutine also cancels the pending native query.
            continuation.invokeOnCancellation { query.cancel() }
        }
}
