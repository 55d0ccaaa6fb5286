/*
 * Maps each non-null geo filter to the repository's project result count under the current sale
 * filter. A failure is logged and ends the flow, so the last count shown stays.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.projects

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.sdk.repository.FilterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The new-build projects step: how many the chosen city has.
 */
class ProjectsOnBoardViewModel @Inject constructor(
    private val filterRepository: FilterRepository,
) : BaseViewModel() {

    val projectsCount: Flow<Int> = filterRepository.geoFilter.filterNotNull()
        .map { filterRepository.getProjectsFilterResultCount(filterRepository.getSaleFilter(), it) }
        .catch { logWarn("No projects count: $it") }
}
