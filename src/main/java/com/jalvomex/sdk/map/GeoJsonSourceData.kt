package com.jalvomex.sdk.map

/**
 * The data of a GeoJSON source, as GeoJSON text.
 */
data class GeoJsonSourceData(val json: String) {
    companion object {
        val Empty = GeoJsonSourceData("""{"type":"FeatureCollection","features":[]}""")
    }
}
