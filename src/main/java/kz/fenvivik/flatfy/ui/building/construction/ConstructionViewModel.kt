package kz.fenvivik.flatfy.ui.building.construction

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.sdk.repository.BuildingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The construction reports of one house of a building; a report opens its photos.
 */
class ConstructionViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    buildingRepository: BuildingRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val buildingId = savedStateHandle.get<Int>(Screens.ARG_BUILDING_ID)
        ?: throw IllegalArgumentException("Building id is missing")
    private val houseId = savedStateHandle.get<Int>(Screens.ARG_HOUSE_ID)
        ?: throw IllegalArgumentException("House id is missing")
    val houseName: String = savedStateHandle.get<String>(Screens.ARG_HOUSE_NAME).orEmpty()

    private val _points = MutableStateFlow<List<ConstructionStatePoint>?>(null)
    val points: Flow<List<ConstructionStatePoint>> = _points.filterNotNull()

    init {
        viewModelScope.launch(handler) { _points.value = buildingRepository.getConstructionStatePoints(buildingId, houseId) }
    }

    fun openPhotos(point: ConstructionStatePoint) =
        mainRouter.runCommands(Forward(Screens.gallery(point.photos.mapNotNull { it.image })))

    override fun exit() = mainRouter.exit()
}
