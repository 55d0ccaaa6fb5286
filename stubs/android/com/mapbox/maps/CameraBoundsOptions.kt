// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

/**
 * Limits for the camera; a null field leaves that limit at its default
 * (zoom 0 to 22, pitch 0 to 85).
 */
class CameraBoundsOptions private constructor(
    val minZoom: Double?,
    val maxZoom: Double?,
    val minPitch: Double?,
    val maxPitch: Double?,
) {
    class Builder {
        private var minZoom: Double? = null
        private var maxZoom: Double? = null
        private var minPitch: Double? = null
        private var maxPitch: Double? = null

        fun minZoom(minZoom: Double?) = apply { this.minZoom = minZoom }
        fun maxZoom(maxZoom: Double?) = apply { this.maxZoom = maxZoom }
        fun minPitch(minPitch: Double?) = apply { this.minPitch = minPitch }
        fun maxPitch(maxPitch: Double?) = apply { this.maxPitch = maxPitch }
        fun build() = CameraBoundsOptions(minZoom, maxZoom, minPitch, maxPitch)
    }
}
