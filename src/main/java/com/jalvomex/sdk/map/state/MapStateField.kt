package com.jalvomex.sdk.map.state

/**
 * A slice of a map's state; layers and sources subscribe to slices by their class.
 */
interface MapStateField
