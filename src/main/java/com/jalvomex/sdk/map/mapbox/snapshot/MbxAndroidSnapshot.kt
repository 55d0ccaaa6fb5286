package com.jalvomex.sdk.map.mapbox.snapshot

import android.graphics.Bitmap

class MbxAndroidSnapshot(val bitmap: Bitmap) : MapboxSnapshot

/**
 * Snapshots made on Android are MbxAndroidSnapshots.
 */
fun MapboxSnapshot.toMbxAndroidSnapshot(): MbxAndroidSnapshot = this as MbxAndroidSnapshot
