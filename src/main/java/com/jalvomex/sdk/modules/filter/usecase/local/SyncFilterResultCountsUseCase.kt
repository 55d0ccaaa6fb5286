/*
 * Keeps a filter screen's temporary count in step with an edited filter, looking the counts up in
 * FilterCache first and asking FilterRepository only on a miss. The implementing class supplies
 * the state, cache, repository, scope and the job slot. syncTempFilterCount launches the work in
 * that scope and keeps its job. getFilterResultCounts is the shared lookup that other counters,
 * such as the main-count sync, reuse.
 */
package com.jalvomex.sdk.modules.filter.usecase.local

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.modules.filter.FilterCache
import com.jalvomex.sdk.modules.filter.FilterState
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.repository.FilterRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Counts a filter not yet applied into the state's temporary count; a newer request cancels the
 * one before, and counts are null while loading or when the server fails.
 */
interface SyncFilterResultCountsUseCase {
    val filterState: FilterState
    val filterCache: FilterCache
    val filterRepository: FilterRepository
    val coroutineScope: CoroutineScope
    var syncTempFilterCountJob: Job?

    fun syncTempFilterCount(filter: Filter, geoFilter: GeoFilter?, objectOfferType: ObjectOfferType) {
        // Cancelling the previous job first keeps a slower, older request from writing its count
        // over the newer filter's count.
        syncTempFilterCountJob?.cancel()
        filterState.tempFilterCount.value = null
        syncTempFilterCountJob = coroutineScope.launch {
            filterState.tempFilterCount.value = getFilterResultCounts(filter, geoFilter, objectOfferType)
        }
    }

    /**
     * Sale counts apartments and projects, rent its listings only.
     */
    suspend fun getFilterResultCounts(filter: Filter, geoFilter: GeoFilter?, objectOfferType: ObjectOfferType): FilterResultCounts? =
        filterCache.getCounts(filter, geoFilter, objectOfferType) ?: try {
            // A cache hit skips the server entirely, and only a successful result is stored, so a
            // filter that failed is asked for again next time.
            when (objectOfferType) {
                ObjectOfferType.RENT -> FilterResultCounts(
                    objectsCount = filterRepository.getRentRealtyFilterResultCount(filter, geoFilter, null, null),
                    projectsCount = null,
                )
                else -> FilterResultCounts(
                    objectsCount = filterRepository.getApartmentFilterResultCount(filter, geoFilter, null, null),
                    projectsCount = filterRepository.getProjectsFilterResultCount(filter, geoFilter),
                )
            }.also { filterCache.setCounts(filter, geoFilter, objectOfferType, it) }
        } catch (e: AppError) {
            // Only AppError turns into null; any other exception propagates to the caller.
            null
        }
}
