package com.jalvomex.sdk.map

import android.graphics.Bitmap

/**
 * An image a style can show by name (icons, patterns).
 */
interface MapImageResource {
    val bitmap: Bitmap
}
