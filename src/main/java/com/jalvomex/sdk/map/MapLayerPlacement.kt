package com.jalvomex.sdk.map

/**
 * Where a new layer goes in the style's drawing order.
 */
sealed class MapLayerPlacement {
    data object AtTheEnd : MapLayerPlacement()
    data class Above(val identifier: MapLayerIdentifier) : MapLayerPlacement()
    data class Below(val identifier: MapLayerIdentifier) : MapLayerPlacement()
}
