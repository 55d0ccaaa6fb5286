package com.jalvomex.sdk.map.exception

/**
 * The style, or what the map needs to set it up, is not as the map expects.
 */
class MapInvalidStyleException(message: String) : Exception(message)
