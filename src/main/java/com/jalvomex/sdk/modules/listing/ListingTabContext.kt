package com.jalvomex.sdk.modules.listing

/**
 * Where the listing tabs are shown: the listing screen, or one of the map's pull-ups.
 */
sealed class ListingTabContext {
    data object Listing : ListingTabContext()
    data object MapGeoPullup : ListingTabContext()
    data class MapProjectPullup(val buildingId: Int) : ListingTabContext()
    data class MapOsmPullup(val osmHouseId: Long) : ListingTabContext()
}
