package kz.fenvivik.flatfy.ui.ask.building

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R

/**
 * The "write to the sales" sheet of a building.
 */
@AndroidEntryPoint
class AskBuildingFragment : Hilt_AskBuildingFragment() {
    override val viewModel: AskBuildingViewModel by viewModels()
    override val title: String get() = getString(R.string.ask_building_title_format, viewModel.buildingName)
}
