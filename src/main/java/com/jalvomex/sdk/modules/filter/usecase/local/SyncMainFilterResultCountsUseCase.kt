package com.jalvomex.sdk.modules.filter.usecase.local

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Counts the state's whole filter, as the main filter screen would apply it, into its main count.
 */
interface SyncMainFilterResultCountsUseCase : SyncFilterResultCountsUseCase {
    var syncMainFilterCountValueWithApplied: Job?

    fun syncMainFilterCount() {
        syncMainFilterCountValueWithApplied?.cancel()
        filterState.mainFilterCount.value = null
        syncMainFilterCountValueWithApplied = coroutineScope.launch {
            filterState.mainFilterCount.value = getFilterResultCounts(
                filterState.currentFilter,
                filterState.geoFilter.value,
                filterState.objectOfferType.value,
            )
        }
    }
}
