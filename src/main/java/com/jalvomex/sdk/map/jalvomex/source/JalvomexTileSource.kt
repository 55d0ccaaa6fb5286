package com.jalvomex.sdk.map.jalvomex.source

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.country.Country
import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.RemoteMapSource
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

class JalvomexTileSource(
    override val mapboxSource: MapboxVectorSource
) : RemoteMapSource < MapboxVectorSource, EmptyMapState > {
    override val identifier: MapSourceIdentifier = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE
    /**
     * No map state fields drive this source, so subscribing does nothing.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit

    companion object {
        /**
         * Jalvomex builds a host per country from the lowercased name. Lun uses one shared host and
         * ignores the country. The when has no else branch, so a new ProductEnv won't compile
         * until it is handled here.
         */
        fun getUrlPlaceholder(productEnv: ProductEnv, country: Country): String {
            return when(productEnv) {
                ProductEnv.Jalvomex -> {
                    val countryCode = country.name.lowercase()
                    "https://$countryCode-tiles.mapdata.example/rpc/public.jalvomex_app_source/" +
                            "{z}/{x}/{y}.pbf"
                }
                ProductEnv.Lun -> {
                    "https://secondary-tiles.mapdata.example/rpc/public.lun_app_source_v101/" +
                            "{z}/{x}/{y}.pbf"
                }
            }
        }
    }
}
