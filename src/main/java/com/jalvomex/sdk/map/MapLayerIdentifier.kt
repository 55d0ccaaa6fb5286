package com.jalvomex.sdk.map

/**
 * A style layer: its id in the style and the source it draws from (null when it has none).
 */
interface MapLayerIdentifier {
    val value: String
    val sourceIdentifier: MapSourceIdentifier?
}
