/*
 * Fragment that shows a building's primary-market apartments inside the map pull-up page.
 * setupViews sets the empty-state texts, sets up the list through MapPullupChildPage, then
 * collects the first state of the initial load. Once that list is committed to the adapter, the
 * fragment starts collecting further pages. The adapter's load-next callback starts that
 * collection as well. Item clicks and favorite taps are passed straight to the view model.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.take
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMapPullupPageBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.AdapterPullUpApartments
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullupChildPage

@AndroidEntryPoint
class MapBuildingPrimaryFragment :
    Hilt_MapBuildingPrimaryFragment(R.layout.fragment_map_pullup_page),
    MapPullupChildPage {

    companion object {
        fun newInstance(buildingId: Int) = MapBuildingPrimaryFragment().apply {
            arguments = bundleOf("building_id" to buildingId)
        }
    }

    override val binding: FragmentMapPullupPageBinding by viewBinding(FragmentMapPullupPageBinding::bind)
    private val viewModel: MapBuildingPrimaryViewModel by viewModels()

    /**
     * Built lazily on first access, which happens in setupList; the third argument is a lambda
     * that always returns false.
     */
    override val listAdapter by lazy {
        AdapterPullUpApartments(
            this,
            viewModel::isFavoriteFlow,
            { false },
            viewModel::priceFormatterPrimary
        ).apply {
            setOnItemClickListener { apartment, _ ->
                viewModel.openApartmentDetails(apartment)
            }
            setOnFavoriteClickListener { apartment, _ ->
                viewModel.toggleFavoriteForApartment(apartment)
            }
            // Each call launches a new collector on primaryApartmentsMore, alongside any already
            // running.
            setLoadNextListener {
                observeMoreApartments()
            }
        }
    }

    override fun setupViews() {
        binding.tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_apartments)
        binding.tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_projects_empty)
        setupList()
        observeApartmentsInit()
    }

    // Takes only the first emitted state of the initial apartments load
    private fun observeApartmentsInit(): Job {
        // launchWhenResumed suspends the collection while the fragment is below the resumed state,
        // and the job is cancelled when the lifecycle is destroyed.
        return lifecycleScope.launchWhenResumed {
            viewModel.primaryApartmentsInit
                .take(1)
                .collect {
                    handleLoadingState(it)
                    // The commit callback runs only after the list is applied, so loading more
                    // pages starts after the initial items are shown.
                    listAdapter.submitList(it.data) {
                        observeMoreApartments()
                    }
                }
        }
    }

    private fun observeMoreApartments(): Job {
        return lifecycleScope.launchWhenResumed {
            viewModel.primaryApartmentsMore
                .collect {
                    // Each emission replaces the adapter's whole list.
                    listAdapter.submitList(it)
                }
        }
    }
}
