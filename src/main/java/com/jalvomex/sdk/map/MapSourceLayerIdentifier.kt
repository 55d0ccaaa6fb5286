package com.jalvomex.sdk.map

/**
 * A layer inside a vector source's tiles (a layer's "source-layer").
 */
interface MapSourceLayerIdentifier {
    val value: String
}
