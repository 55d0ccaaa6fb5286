package com.jalvomex.sdk.map.mapbox.snapshot

/**
 * A static image of the map, as the platform holds it.
 */
interface MapboxSnapshot
