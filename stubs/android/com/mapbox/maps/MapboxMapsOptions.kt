// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

/**
 * Holds the tile store mode the app sets; no tiles are stored or fetched.
 */
object MapboxMapsOptions {
    @JvmStatic
    var tileStoreUsageMode: TileStoreUsageMode = TileStoreUsageMode.READ_AND_UPDATE
}
