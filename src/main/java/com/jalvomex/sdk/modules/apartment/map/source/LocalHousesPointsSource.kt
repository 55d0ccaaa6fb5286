/*
 * Wraps the local GeoJSON source and, each time it is given a state, replaces the source's
 * features with that state's houses points.
 */
package com.jalvomex.sdk.modules.apartment.map.source

import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.RemoteMapSource
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.state.house.HousesPointsState
import com.jalvomex.sdk.map.mapbox.source.MapboxGeoJsonSource
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * The points of the houses the map marks, from the map state.
 */
class LocalHousesPointsSource(override val mapboxSource: MapboxGeoJsonSource) : RemoteMapSource<MapboxGeoJsonSource, HousesPointsState> {

    override val identifier: MapSourceIdentifier = JalvomexMapSourceIdentifier.LOCAL_HOUSES_POINTS_SOURCE

    /**
     * Replaces the whole data set, so any point missing from housesPoints disappears.
     */
    override fun setState(state: HousesPointsState): (MapboxGeoJsonSource) -> Unit = { it.setData(state.housesPoints) }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Registered under HousesPointsState's class, so subscribersOf for that class finds this
        // source.
        stateSubscribers.addSubscriber(HousesPointsState::class, this)
    }
}
