package kz.fenvivik.flatfy.ui.main.listing.apartments

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentListingPageBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener

/**
 * The listing's page of apartments for sale.
 */
@AndroidEntryPoint
class ApartmentsFragment : Hilt_ApartmentsFragment(R.layout.fragment_listing_page) {

    override val binding: FragmentListingPageBinding by viewBinding(FragmentListingPageBinding::bind)

    private val viewModel: ApartmentsListingViewModel by viewModels()

    private val adapter by lazy {
        AdapterApartmentsListing(
            this,
            viewModel::apartmentFavoriteSelection,
            viewModel::apartmentUserRealtySelection,
            viewModel::priceFormatter,
            viewModel::textWithOptionalId,
        ).apply {
            onItemClickListener = OnItemClickListener { apartment, _ -> viewModel.openApartmentDetails(apartment) }
            onFavoriteClickListener = OnItemClickListener { apartment, _ -> viewModel.toggleFavoriteForApartment(apartment) }
            loadNextListener = { viewModel.loadMoreApartments() }
        }
    }

    override fun setupViews() {
        binding.rvListingPage.layoutManager = LinearLayoutManager(requireContext())
        binding.rvListingPage.adapter = adapter
        lifecycleScope.launchWhenResumed {
            viewModel.apartments.collect { apartments ->
                binding.tvListingPageEmpty.isVisible = apartments.isEmpty()
                adapter.submitList(apartments)
            }
        }
    }
}
