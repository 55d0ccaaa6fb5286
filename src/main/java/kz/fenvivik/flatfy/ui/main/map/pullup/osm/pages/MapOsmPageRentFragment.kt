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
 * Фрагмент с вкладкой Rent апартаментов в выдвижной шторке на карте
 */

@AndroidEntryPoint
class MapOsmPageRentFragment : Hilt_MapOsmPageRentFragment(R.layout.fragment_map_pullup_page), MapPullupChildPage {

    override val binding: FragmentMapPullupPageBinding by viewBinding()

    // The view model is shared with the parent map fragment
    private val viewModel: MapOsmViewModel by viewModels({ requireParentFragment() })

    /**
     * Built lazily so the view model, looked up through the parent fragment, is only reached once
     * the fragment is attached.
     */
    override val listAdapter by lazy {
        AdapterPullUpApartments(
            fragment = this,
            getFavoriteState = viewModel::getFavoriteState,
            getUserRealtyState = viewModel::getIsUserRealtyState,
            priceFormatter = viewModel::priceFormatterRent
        ).apply {
            setOnItemClickListener { item, _ -> viewModel.openRentDetails(item) }
            setOnFavoriteClickListener { item, _ -> }
            setLoadNextListener(viewModel::loadMoreRealtiesForRent)
        }
    }

    override fun setupViews() {
        with(binding) {
            tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_apartments)
            tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_rent_empty)
        }
        setupList()
        observeRealtiesInit()
        observeMoreRealties()
    }

    /**
     * Collection runs only while the fragment is resumed and pauses otherwise.
     */
    private fun observeRealtiesInit() = lifecycleScope.launchWhenResumed {
        viewModel.realtiesRentInit.collect { apartments ->
            listAdapter.submitList(apartments.data)
        }
    }

    /**
     * Started with the page, while the adapter's load-next callback loads the next page. Each
     * emission replaces the whole adapter list, so the flow carries the accumulated items.
     */
    private fun observeMoreRealties() = lifecycleScope.launchWhenResumed {
        viewModel.realtiesRentMore.collect { apartments ->
            listAdapter.submitList(apartments)
        }
    }
}
