// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

/**
 * [size] is in logical pixels; the snapshot bitmap has [pixelRatio] times as many pixels per side.
 */
class MapSnapshotOptions private constructor(
    val size: Size,
    val pixelRatio: Float,
    val glyphsRasterizationOptions: GlyphsRasterizationOptions?,
) {
    class Builder {
        private var size: Size? = null
        private var pixelRatio = 1f
        private var glyphsRasterizationOptions: GlyphsRasterizationOptions? = null

        fun size(size: Size) = apply { this.size = size }
        fun pixelRatio(pixelRatio: Float) = apply { this.pixelRatio = pixelRatio }
        fun glyphsRasterizationOptions(glyphsRasterizationOptions: GlyphsRasterizationOptions) =
            apply { this.glyphsRasterizationOptions = glyphsRasterizationOptions }

        fun build() = MapSnapshotOptions(
            size ?: throw IllegalStateException("MapSnapshotOptions needs a size"),
            pixelRatio,
            glyphsRasterizationOptions,
        )
    }
}
