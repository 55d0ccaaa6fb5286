package com.jalvomex.sdk.map.mapbox.snapshot

import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidStyle
import com.mapbox.maps.SnapshotStyleListener
import com.mapbox.maps.Style
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Once the style has loaded: applies [modifyStyle] to it, takes the snapshot with [owner]'s
 * snapshotter and resumes [continuation] with it, or with the error that stopped it.
 */
internal fun createSnapshotStyleListener(
    continuation: CancellableContinuation<MapboxSnapshot>,
    modifyStyle: MapboxStyle.() -> Unit,
    owner: MbxAndroidSnapshotter,
): SnapshotStyleListener = object : SnapshotStyleListener {
    override fun onDidFinishLoadingStyle(style: Style) {
        if (!continuation.isActive) return
        try {
            MbxAndroidStyle(style).modifyStyle()
        } catch (e: Exception) {
            continuation.resumeWithException(e)
            return
        }
        owner.snapshotter.start { bitmap, errorMessage ->
            if (!continuation.isActive) return@start
            if (bitmap != null) continuation.resume(MbxAndroidSnapshot(bitmap))
            else continuation.resumeWithException(IllegalStateException(errorMessage ?: "Snapshot failed"))
        }
    }
}
