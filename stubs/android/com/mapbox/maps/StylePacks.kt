// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it): the device's tile store, which this stand-in can't fill.
package com.mapbox.maps

import java.util.concurrent.ConcurrentHashMap

/**
 * The style packs the device's tile store holds, by style URI: a style loaded from a URI found
 * here starts as that style JSON (the app only reads the store, see [MapboxMapsOptions]). Nothing
 * is downloaded, so a URI not found here loads an empty style. Whoever runs the app puts them in.
 */
object StylePacks {
    val styles: MutableMap<String, String> = ConcurrentHashMap()
}
