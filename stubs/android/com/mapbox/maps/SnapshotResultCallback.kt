// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

import android.graphics.Bitmap

fun interface SnapshotResultCallback {
    /** [snapshot] is null when it could not be made; [errorMessage] then says why. */
    fun onSnapshotResult(snapshot: Bitmap?, errorMessage: String?)
}
