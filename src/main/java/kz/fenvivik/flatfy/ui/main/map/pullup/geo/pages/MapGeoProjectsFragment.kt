/*
 * Shows building projects in a map pull-up page, driven by BuildingsListingViewModel. A lazily
 * built adapter gets the view model's selection, favorite-selection and price-formatting
 * functions, and it sends item clicks, favorite taps and load-next requests back to the view
 * model. setupViews fills in the empty-state texts, calls setupList, and then starts three
 * coroutines that pass the view model's flows into the adapter.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo.pages

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Job

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMapPullupPageBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsListingViewModel
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullupChildPage

@AndroidEntryPoint
class MapGeoProjectsFragment :
    Hilt_MapGeoProjectsFragment(R.layout.fragment_map_pullup_page),
    MapPullupChildPage {
    override val binding by viewBinding<FragmentMapPullupPageBinding>()
    private val viewModel: BuildingsListingViewModel by viewModels()

    /**
     * The adapter is built on first access, so the view model is resolved only once the adapter is
     * used. The function references let the adapter check selection and price formatting for each
     * item.
     */
    override val listAdapter: AdapterMapGeoProjects by lazy {
        AdapterMapGeoProjects(
            this,
            viewModel::buildingSelection,
            viewModel::buildingFavoriteSelection,
            viewModel::priceFormatter
        ).apply {
            setOnItemClickListener { building, _ -> viewModel.handleBuildingClicked(building) }
            setOnFavoriteClickListener { building, _ -> viewModel.toggleFavoriteForBuilding(building) }
            setLoadNextListener { viewModel.loadMoreBuildings() }
        }
    }

    override fun setupViews() {
        binding.tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_projects)
        binding.tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_projects_empty)
        setupList()
        observeBuildings()
        observeMoreBuildings()
        observeFavoriteToggleState()
    }

    /**
     * Initial and paged results both go to submitList, so whichever flow emits last decides the
     * list that is shown.
     */
    private fun observeBuildings(): Job = lifecycleScope.launchWhenResumed {
        viewModel.initBuildings.collect { listAdapter.submitList(it) }
    }

    private fun observeMoreBuildings(): Job = lifecycleScope.launchWhenResumed {
        viewModel.moreBuildings.collect { listAdapter.submitList(it) }
    }

    private fun observeFavoriteToggleState(): Job = lifecycleScope.launchWhenResumed {
        viewModel.favoriteToggleState.collect { listAdapter.onFavoriteToggleState(it) }
    }
}
