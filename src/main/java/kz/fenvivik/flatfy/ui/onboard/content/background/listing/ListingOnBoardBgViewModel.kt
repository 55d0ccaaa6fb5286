/*
 * Turns each non-null geo filter into the names of the most popular buildings there under the
 * current sale filter.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.listing

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.FilterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The onboarding's listing background: the first projects of the chosen city.
 */
class ListingOnBoardBgViewModel @Inject constructor(
    private val buildingRepository: BuildingRepository,
    private val filterRepository: FilterRepository,
) : BaseViewModel() {

    /**
     * This is a cold flow, so each collector makes its own requests, and getSaleFilter is read
     * again for each geo filter. An exception is logged and ends the flow, so later filters bring
     * no new list.
     */
    val projectNames: Flow<List<String>> = filterRepository.geoFilter.filterNotNull()
        .map { geoFilter ->
            buildingRepository.getBuildings(filterRepository.getSaleFilter(), geoFilter, LIMIT, 0, BuildingSortType.POPULARITY)
                .map { it.name }
        }
        .catch { logWarn("No projects to show: $it") }

    private companion object {
        /**
         * Requested with offset 0, so at most the first ten.
         */
        const val LIMIT = 10
    }
}
