/*
 * Wraps the style's vector source under the OPEN_MAP_TILES_SOURCE identifier, whose value is
 * openmaptiles.
 */
package com.jalvomex.sdk.map.jalvomex.source

import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.RemoteMapSource
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * The style's OpenMapTiles base map source; no map state drives it.
 */
class OpenMapTilesSource(override val mapboxSource: MapboxVectorSource) : RemoteMapSource<MapboxVectorSource, EmptyMapState> {
    override val identifier: MapSourceIdentifier = JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE

    /**
     * Subscribes to nothing, because EmptyMapState gives it no fields to follow.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit
}
