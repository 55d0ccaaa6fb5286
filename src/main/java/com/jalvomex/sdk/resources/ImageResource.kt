/*
 * Wraps an Android Bitmap so it can be used as a map image resource.
 */
package com.jalvomex.sdk.resources

import android.graphics.Bitmap
import com.jalvomex.sdk.map.MapImageResource

data class ImageResource(override val bitmap: Bitmap) : MapImageResource
