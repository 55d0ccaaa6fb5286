/*
 * Feeds the map the point data already built in UserRealtiesPointsState. It subscribes to that
 * slice and passes the stored GeoJsonSourceData straight to setData, building no features itself.
 */
package com.jalvomex.sdk.modules.map.source

import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.RemoteMapSource
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesPointsState
import com.jalvomex.sdk.map.mapbox.source.MapboxGeoJsonSource
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * The points of the user's own listings, from the map state.
 */
class LocalUserRealtyPointsSource(override val mapboxSource: MapboxGeoJsonSource) :
    RemoteMapSource<MapboxGeoJsonSource, UserRealtiesPointsState> {

    override val identifier: MapSourceIdentifier = JalvomexMapSourceIdentifier.LOCAL_USER_REALTY_POINTS_SOURCE

    /**
     * MainMapState starts this value at GeoJsonSourceData.Empty, so the source stays empty until
     * points are set there.
     */
    override fun setState(state: UserRealtiesPointsState): (MapboxGeoJsonSource) -> Unit = { it.setData(state.userRealtiesPoints) }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(UserRealtiesPointsState::class, this)
    }
}
