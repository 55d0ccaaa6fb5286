// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

class GlyphsRasterizationOptions private constructor(
    val rasterizationMode: GlyphsRasterizationMode,
    val fontFamily: String?,
) {
    class Builder {
        private var rasterizationMode = GlyphsRasterizationMode.ALL_GLYPHS_RASTERIZED_LOCALLY
        private var fontFamily: String? = null

        fun rasterizationMode(rasterizationMode: GlyphsRasterizationMode) = apply { this.rasterizationMode = rasterizationMode }
        fun fontFamily(fontFamily: String?) = apply { this.fontFamily = fontFamily }
        fun build() = GlyphsRasterizationOptions(rasterizationMode, fontFamily)
    }
}
