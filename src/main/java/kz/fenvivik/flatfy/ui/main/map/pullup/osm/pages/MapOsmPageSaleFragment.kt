/*
 * Shows the sale tab of the map's pull-up sheet as an apartment list driven by the view model it
 * shares with the parent fragment. setupViews sets the empty-state texts, calls setupList, then
 * starts two collectors that each pass their items to the adapter. The adapter's load-next
 * callback calls loadMoreRealtiesForSale, and item and favorite taps are forwarded to the view
 * model.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm.pages

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMapPullupPageBinding
import kz.fenvivik.flatfy.ui.main.map.pullup.AdapterPullUpApartments
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullupChildPage
import kz.fenvivik.flatfy.ui.main.map.pullup.osm.MapOsmViewModel

/**
 * Фрагмент с вкладкой Sale апартаментов в выдвижной шторке на карте
 */

@AndroidEntryPoint
class MapOsmPageSaleFragment : Hilt_MapOsmPageSaleFragment(R.layout.fragment_map_pullup_page), MapPullupChildPage {

    override val binding: FragmentMapPullupPageBinding by viewBinding()

    // The view model is shared with the parent map fragment
    private val viewModel: MapOsmViewModel by viewModels({ requireParentFragment() })

    /**
     * Built on first access, so the parent-scoped view model is only looked up once the fragment
     * is attached.
     */
    override val listAdapter by lazy {
        AdapterPullUpApartments(
            fragment = this,
            getFavoriteState = viewModel::getFavoriteState,
            getUserRealtyState = viewModel::getIsUserRealtyState,
            priceFormatter = viewModel::priceFormatterSale
        ).apply {
            setOnItemClickListener { item, _ -> viewModel.openRealtyDetails(item) }
            setOnFavoriteClickListener { item, _ -> viewModel.toggleFavoriteForApartment(item) }
            setLoadNextListener(viewModel::loadMoreRealtiesForSale)
        }
    }

    override fun setupViews() {
        with(binding) {
            tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_apartments)
            tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_sell_empty)
        }
        setupList()
        observeRealtiesInit()
        observeMoreRealties()
    }

    /**
     * launchWhenResumed suspends collection whenever the fragment drops below the resumed state.
     */
    private fun observeRealtiesInit() = lifecycleScope.launchWhenResumed {
        // The initial flow wraps its items, so only its data list is submitted.
        viewModel.realtiesSaleInit.collect { apartments ->
            listAdapter.submitList(apartments.data)
        }
    }

    /**
     * Both collectors call submitList, so whichever flow emitted most recently supplies the
     * adapter's current list.
     */
    private fun observeMoreRealties() = lifecycleScope.launchWhenResumed {
        viewModel.realtiesSaleMore.collect { apartments ->
            listAdapter.submitList(apartments)
        }
    }
}
