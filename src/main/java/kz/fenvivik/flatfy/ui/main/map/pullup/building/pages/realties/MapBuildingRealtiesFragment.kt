/*
 * Shows one building's sale listings as a page of the map pull-up. setupViews sets the empty-state
 * texts and prepares the list, then collects the view model's initial load state. Once that state
 * is READY, its data goes to the adapter and collection of the follow-up flow starts. Item taps,
 * favorite taps and load-next requests from the adapter all go back to the view model.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMapPullupPageBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.map.pullup.AdapterPullUpApartments
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullupChildPage

@AndroidEntryPoint
class MapBuildingRealtiesFragment : Hilt_MapBuildingRealtiesFragment(R.layout.fragment_map_pullup_page), MapPullupChildPage {

    override val binding by viewBinding(FragmentMapPullupPageBinding::bind)

    /**
     * viewModels() scopes this view model to the fragment, so it outlives configuration changes of
     * the fragment.
     */
    internal val viewModel: MapBuildingRealtiesViewModel by viewModels()

    /**
     * Created lazily on first access. The function references let the adapter ask the view model,
     * per item, for favorite state, own-listing state and formatted sale price.
     */
    override val listAdapter by lazy {
        AdapterPullUpApartments(
                this,
                viewModel::getFavoriteState,
                viewModel::getIsUserRealtyState,
                viewModel::priceFormatterSale
        ).apply {
            setOnItemClickListener(OnItemClickListener { item, _ ->
                viewModel.openRealtyDetails(item)
            })
            setOnFavoriteClickListener { item, _ ->
                viewModel.toggleFavoriteForApartment(item)
            }
            // Each load-next request launches one more collector of the follow-up flow.
            setLoadNextListener { observeMoreApartments() }
        }
    }

    override fun setupViews() {
        binding.tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_apartments)
        binding.tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_sell_empty)

        setupList()

        observeApartmentsInit()
    }

    /**
     * launchWhenResumed pauses collection while the fragment is below RESUMED. States that are not
     * READY only reach handleLoadingState.
     */
    private fun observeApartmentsInit(): Job = lifecycleScope.launchWhenResumed {
        viewModel.realtiesSaleInit.collect { state ->
            handleLoadingState(state)

            if (state.dataState == LoadingDataState.DataState.READY) {
                val data = state.data
                listAdapter.submitList(data)

                // On this path the follow-up flow starts only after the initial data arrives, not
                // while the first load is pending.
                observeMoreApartments()
            }
        }
    }

    fun observeMoreApartments(): Job = lifecycleScope.launchWhenResumed {
        // Each emitted list goes straight to submitList and is not merged with the items already
        // shown.
        viewModel.realtiesSaleMore.collect { list ->
            listAdapter.submitList(list)
        }
    }

    companion object {

        /**
         * The building id is stored in the fragment arguments under "building_id", which survive
         * fragment recreation.
         */
        fun newInstance(buildingId: Int) =
            MapBuildingRealtiesFragment().apply {
                arguments = bundleOf("building_id" to buildingId)
            }
    }
}
