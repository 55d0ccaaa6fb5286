/*
 * Sets up the layouts screen of a building. A back button closes it through the view model, and
 * the pager and its tab container are handed to the view model, which fills them with one page and
 * one tab per layout group.
 */
package kz.fenvivik.flatfy.ui.building.apartments

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentBuildingApartmentsBinding
import kz.fenvivik.flatfy.ui.common.Insettie

/**
 * A building's layouts: a tab and a page of layouts for each layout group.
 */
@AndroidEntryPoint
class BuildingApartmentsFragment : Hilt_BuildingApartmentsFragment(R.layout.fragment_building_apartments) {

    override val binding by viewBinding(FragmentBuildingApartmentsBinding::bind)
    private val viewModel: BuildingApartmentsViewModel by viewModels()

    override fun setupViews() = with(binding) {
        Insettie.applyTo(btnBuildingApartmentsBack, type = Insettie.statusBar)
        btnBuildingApartmentsBack.setOnClickListener { viewModel.exit() }
        // The fragment itself goes along with the views, and the view model decides what it builds
        // from them.
        viewModel.setupPagerAndTabs(this@BuildingApartmentsFragment, pagerBuildingApartments, containerBuildingApartmentsTabs)
    }
}
