package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.ExternalFilter
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The filters the user set for sale and for rent, the place searched in, and how many results
 * they give.
 */
abstract class FilterRepository {

    abstract val objectOfferType: StateFlow<ObjectOfferType>
    abstract val geoFilter: StateFlow<GeoFilter?>

    /**
     * The filter of the current offer type, again whenever it or the offer type changes.
     */
    abstract val currentObjectOfferTypeFilterFlow: Flow<Filter>

    /**
     * Searches in another place from now on.
     */
    abstract fun setGeoFilter(geoFilter: GeoFilter)

    /**
     * Makes [filter] the filter of the current offer type.
     */
    abstract fun applyFilter(filter: Filter)

    /**
     * The filters the server defines for the current offer type.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getExternalFilters(): List<ExternalFilter>

    abstract fun getSaleFilter(): Filter
    abstract fun getRentFilter(): Filter

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getProjectsFilterResultCount(filter: Filter, geoFilter: GeoFilter?): Int

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getApartmentFilterResultCount(filter: Filter, geoFilter: GeoFilter?, complexId: Int?, osmId: Long?): Int

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getRentRealtyFilterResultCount(filter: Filter, geoFilter: GeoFilter?, complexId: Int?, osmId: Long?): Int
}
