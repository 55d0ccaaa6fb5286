package com.jalvomex.sdk.map

/**
 * A style source by its id in the style.
 */
interface MapSourceIdentifier {
    val value: String
}
