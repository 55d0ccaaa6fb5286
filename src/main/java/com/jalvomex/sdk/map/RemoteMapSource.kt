package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.mapbox.source.MapboxSource
import com.jalvomex.sdk.map.state.MapStateField
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * A style source the map keeps, taken from the style or added to it. [setState] leaves the source
 * as it is unless a source overrides it.
 */
interface RemoteMapSource<Src : MapboxSource, in S : MapStateField> {
    val mapboxSource: Src
    val identifier: MapSourceIdentifier

    fun setState(state: S): (Src) -> Unit = {}
    fun subscribeToStateFields(stateSubscribers: MapStateSubscribers)
}
