/*
 * Describes a remote vector tile source for realty rent data and builds its tile URL template for
 * a country.
 */
package com.jalvomex.sdk.map.jalvomex.source

import com.jalvomex.domain.model.country.Country
import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.RemoteMapSource
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

class JalvomexRealtyRentSource(
    override val mapboxSource: MapboxVectorSource
) :
    RemoteMapSource<MapboxVectorSource, EmptyMapState> {

    override val identifier: MapSourceIdentifier = JalvomexMapSourceIdentifier.JALVOMEX_REALTY_RENT_SOURCE
    /**
     * Does nothing, because this source has no map state fields to follow.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit

    companion object {
        fun getUrlPlaceholder(country: Country): String {
            val countryCode = country.name.lowercase()
            return "https://$countryCode-tiles.mapdata.example/rpc/public.jalvomex_realty_rent_source/" +
                    "{z}/{x}/{y}.pbf"
        }
    }
}
