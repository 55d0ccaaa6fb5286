package kz.fenvivik.flatfy.ui.building.attrs

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * All of a building's attributes.
 */
class BuildingAttrsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val attrs: List<BuildingAttr> = savedStateHandle.get<List<BuildingAttr>>(Screens.ARG_ATTRS).orEmpty()

    override fun exit() = mainRouter.exit()
}
