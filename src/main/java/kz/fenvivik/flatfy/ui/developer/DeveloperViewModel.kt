/*
 * Lists one developer's projects. The buildings flow pages through every building of the place
 * applied in the filter repository, sorted by popularity, and keeps those whose developers include
 * this screen's developer id. It emits that list once per collection. developerName reads the name
 * back from the list, and openBuilding forwards to a project's details.
 */
package kz.fenvivik.flatfy.ui.developer

import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.FilterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * A developer's projects in the place chosen for the listing; a tap opens the project.
 */
class DeveloperViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val buildingRepository: BuildingRepository,
    private val filterRepository: FilterRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val developerId: Int = savedStateHandle[Screens.ARG_DEVELOPER_ID] ?: -1

    val buildings: Flow<List<Building>> = flow {
        val geoFilter = filterRepository.geoFilter.value
        val buildings = mutableListOf<Building>()
        // Every page of the place's projects, as the developer's may be anywhere among them.
        while (geoFilter != null) {
            // Each page asks for PROJECTS_LIMIT buildings with an empty Filter, starting at the
            // count already gathered. With 230 buildings the offsets are 0, 100 and 200, and the
            // pages hold 100, 100 and 30.
            val page = buildingRepository.getBuildings(Filter(), geoFilter, PROJECTS_LIMIT, buildings.size, BuildingSortType.POPULARITY)
            buildings += page
            // A short page ends the loop, so with exactly 200 buildings a third, empty request is
            // what stops it. With no place applied the loop never runs and an empty list is
            // emitted.
            if (page.size < PROJECTS_LIMIT) break
        }
        emit(buildings.filter { building -> building.developers.any { it.id == developerId } })
    }

    /** The developer's name as its projects give it. */
    fun developerName(buildings: List<Building>): String? =
        buildings.firstNotNullOfOrNull { building -> building.developers.firstOrNull { it.id == developerId }?.name }

    fun openBuilding(building: Building) {
        mainRouter.runCommands(Forward(Screens.Building.details(building.id)))
    }

    override fun exit() {
        mainRouter.exit()
    }

    private companion object {
        const val PROJECTS_LIMIT = 100
    }
}
