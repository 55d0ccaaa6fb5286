/*
 * Shows one building's rental listings as a page of the map pull-up. setupViews sets the
 * rent-specific empty texts and the list, then collects the initial rent load state. When that
 * state becomes READY, its items are submitted and the follow-up rent flow is collected. The
 * adapter uses rent price formatting and opens rent details on item taps.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent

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
class MapBuildingRentFragment : Hilt_MapBuildingRentFragment(R.layout.fragment_map_pullup_page), MapPullupChildPage {

    override val binding by viewBinding(FragmentMapPullupPageBinding::bind)

    /**
     * viewModels() scopes this view model to the fragment, so it is kept across configuration
     * changes.
     */
    internal val viewModel: MapBuildingRentViewModel by viewModels()

    /**
     * Created lazily on first access. The three references give the adapter per-item favorite
     * state, own-listing state and rent price text from the view model.
     */
    override val listAdapter by lazy {
        AdapterPullUpApartments(
                this,
                viewModel::getFavoriteState,
                viewModel::getIsUserRealtyState,
                viewModel::priceFormatterRent
        ).apply {
            setOnItemClickListener(OnItemClickListener { item, _ ->
                viewModel.openRentDetails(item)
            })
            setOnFavoriteClickListener { item, _ ->
                viewModel.toggleFavoriteForApartment(item)
            }
            // Every load-next callback starts another collector of the follow-up rent flow.
            setLoadNextListener { observeMoreApartments() }
        }
    }

    override fun setupViews() {
        binding.tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_apartments)
        binding.tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_rent_empty)

        setupList()

        observeApartmentsInit()
    }

    /**
     * Collection runs only while the fragment is at least RESUMED. Every state goes to
     * handleLoadingState first, and only READY ones carry data on to the list.
     */
    private fun observeApartmentsInit(): Job = lifecycleScope.launchWhenResumed {
        viewModel.realtiesRentInit.collect { state ->
            handleLoadingState(state)

            if (state.dataState == LoadingDataState.DataState.READY) {
                val data = state.data
                listAdapter.submitList(data)

                // Here the follow-up flow is observed only once initial data exists.
                observeMoreApartments()
            }
        }
    }

    fun observeMoreApartments(): Job = lifecycleScope.launchWhenResumed {
        // Each emitted list replaces what is handed to the adapter. No merging happens here.
        viewModel.realtiesRentMore.collect { list ->
            listAdapter.submitList(list)
        }
    }

    companion object {

        /**
         * The id goes under the "building_id" argument key, so it survives fragment recreation.
         */
        fun newInstance(buildingId: Int) =
            MapBuildingRentFragment().apply {
                arguments = bundleOf("building_id" to buildingId)
            }
    }
}
