/*
 * Closed set of map pull-up destinations, so a when over it needs no else branch.
 */
package com.jalvomex.sdk.modules.map.model

sealed class MapPullUpNavigation {
    data class Realty(val realtyId: Int) : MapPullUpNavigation()
    data class Geo(val geoId: Int) : MapPullUpNavigation()
    /**
     * Only variant keyed by a Long id, and the only one carrying an address.
     */
    data class OSMHouse(val osmId: Long, val address: String) : MapPullUpNavigation()
    data class BuildingApartments(val buildingId: Int) : MapPullUpNavigation()
    data object Hide : MapPullUpNavigation()
}
