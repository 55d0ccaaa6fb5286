/*
 * Holds the listing sort state that ListingViewModel and any other injector share: a separate sort
 * type for each of the first two pages, the current page, and a retry trigger. The displayed sort
 * type is derived from the current page, and sort changes also send analytics events.
 */
package kz.fenvivik.flatfy.ui.main.listing

import com.jalvomex.analytics.generated.ListAnalytics
import com.jalvomex.domain.model.building.BuildingSortType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kz.fenvivik.flatfy.ui.common.utils.RetryTrigger

/**
 * As a singleton, the sort choices and the retry trigger outlive any single ViewModel within the
 * injection scope.
 */
@Singleton
class SortTypeHolder @Inject constructor(
    private val listAnalytics: ListAnalytics
) {

    private val _retryTrigger = MutableStateFlow(RetryTrigger())
    val retryTrigger: StateFlow<RetryTrigger> = _retryTrigger.asStateFlow()

    private val _buildingSortType = MutableStateFlow(BuildingSortType.POPULARITY)
    val buildingSortType: StateFlow<BuildingSortType> = _buildingSortType.asStateFlow()

    private val _apartmentSortType = MutableStateFlow(BuildingSortType.POPULARITY)
    val apartmentSortType: StateFlow<BuildingSortType> = _apartmentSortType.asStateFlow()

    // Page 0 is the buildings listing, page 1 the apartments listing
    private val _currentListingPage = MutableStateFlow(0)
    /**
     * Emits when the page changes and when the sort type of either page changes.
     */
    val currentSortTypeToShow: Flow<BuildingSortType> = combine(
        _currentListingPage, buildingSortType, apartmentSortType
    ) { currentPage, buildingSort, apartmentSort ->
        when (currentPage) {
            // Example: on page 1 with the apartment sort set to PRICE_DESC, PRICE_DESC is emitted;
            // on page 2 or higher, POPULARITY is emitted.
            0 -> buildingSort
            1 -> apartmentSort
            else -> BuildingSortType.POPULARITY
        }
    }

    fun changeCurrentListingPage(page: Int) {
        // Setting the same page again does not re-emit, because StateFlow ignores values equal to
        // the current one.
        _currentListingPage.tryEmit(page)
    }

    fun changeSortOrder(sortType: BuildingSortType) {
        // The page is read at call time, so it must be set before the sort changes; if the page is
        // not 0 or 1, the sort change is silently dropped.
        when (_currentListingPage.value) {
            0 -> {
                _buildingSortType.tryEmit(sortType)
            }
            1 -> {
                _apartmentSortType.tryEmit(sortType)
            }
            else -> {}
        }

        // The analytics event is sent even when no page state changed.
        when (sortType) {
            BuildingSortType.POPULARITY -> listAnalytics.sendSortDefaultEvent()
            BuildingSortType.PRICE_ASC -> listAnalytics.sendSortPriceAscEvent()
            BuildingSortType.PRICE_DESC -> listAnalytics.sendSortPriceDescEvent()
            else -> {}
        }
    }

    fun retry(): Boolean {
        // Listeners re-run only if the new RetryTrigger is not equal to the current one.
        return _retryTrigger.tryEmit(RetryTrigger())
    }
}
