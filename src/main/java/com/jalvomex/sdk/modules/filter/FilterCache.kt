package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts

/**
 * The counts already had from the server in this filter session, by filter, place and offer type.
 */
class FilterCache {
    private val counts = mutableMapOf<Triple<Filter, GeoFilter?, ObjectOfferType>, FilterResultCounts>()

    fun getCounts(filter: Filter, geoFilter: GeoFilter?, objectOfferType: ObjectOfferType): FilterResultCounts? =
        synchronized(counts) { counts[Triple(filter, geoFilter, objectOfferType)] }

    fun setCounts(filter: Filter, geoFilter: GeoFilter?, objectOfferType: ObjectOfferType, value: FilterResultCounts) {
        synchronized(counts) { counts[Triple(filter, geoFilter, objectOfferType)] = value }
    }
}
