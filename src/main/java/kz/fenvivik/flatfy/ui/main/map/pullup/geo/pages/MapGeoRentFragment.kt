/*
 * Shows rental apartments in a map pull-up page, wired to RentListingViewModel in the same way the
 * projects page is wired to its buildings view model. The adapter gets favorite-selection,
 * selection and price-formatting functions from the view model, and it reports item clicks,
 * favorite taps and load-next requests back to it. setupViews sets the empty-state texts before
 * calling setupList and starting the three flow collectors.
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
import kz.fenvivik.flatfy.ui.main.listing.rent.RentListingViewModel
import kz.fenvivik.flatfy.ui.main.map.pullup.AdapterPullUpApartments
import kz.fenvivik.flatfy.ui.main.map.pullup.MapPullupChildPage

@AndroidEntryPoint
class MapGeoRentFragment : Hilt_MapGeoRentFragment(R.layout.fragment_map_pullup_page), MapPullupChildPage {
    override val binding by viewBinding<FragmentMapPullupPageBinding>()
    private val viewModel: RentListingViewModel by viewModels()

    override val listAdapter: AdapterPullUpApartments by lazy {
        AdapterPullUpApartments(
            this,
            viewModel::apartmentFavoriteSelection,
            viewModel::apartmentSelection,
            viewModel::priceFormatter
        ).apply {
            setOnItemClickListener { apartment, _ -> viewModel.openRealtyDetails(apartment) }
            setOnFavoriteClickListener { apartment, _ -> viewModel.toggleFavoriteForApartment(apartment) }
            setLoadNextListener { viewModel.loadMoreRealties() }
        }
    }

    override fun setupViews() {
        binding.tvMapPullUpPageEmptyTitle.setText(R.string.fg_map_no_apartments)
        binding.tvMapPullUpPageEmptySubtitle.setText(R.string.fg_map_rent_empty)
        setupList()
        observeInitRealties()
        observeMoreRealties()
        observeFavoriteToggleState()
    }

    /**
     * launchWhenResumed suspends collection while the fragment is below RESUMED and resumes it
     * when the fragment is resumed again. initRealties and moreRealties both call submitList, so
     * the latest emission from either one replaces the shown list.
     */
    private fun observeInitRealties(): Job = lifecycleScope.launchWhenResumed {
        viewModel.initRealties.collect { listAdapter.submitList(it) }
    }

    private fun observeMoreRealties(): Job = lifecycleScope.launchWhenResumed {
        viewModel.moreRealties.collect { listAdapter.submitList(it) }
    }

    private fun observeFavoriteToggleState(): Job = lifecycleScope.launchWhenResumed {
        viewModel.favoriteToggleState.collect { listAdapter.onFavoriteToggleState(it) }
    }
}
