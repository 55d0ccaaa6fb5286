/*
 * Shows the rent listing page with the same apartment adapter as the sale page, fed from
 * RentListingViewModel, whose price formatter adds the rent period.
 */
package kz.fenvivik.flatfy.ui.main.listing.rent

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentListingPageBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.main.listing.showListingPage
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing

/**
 * The listing's page of apartments for rent.
 */
@AndroidEntryPoint
class RentFragment : Hilt_RentFragment(R.layout.fragment_listing_page) {

    override val binding: FragmentListingPageBinding by viewBinding(FragmentListingPageBinding::bind)

    private val viewModel: RentListingViewModel by viewModels()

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
            // removeLoading is the loader's onLoaded. It runs before the longer list is submitted,
            // or at once when no first page exists or the list is complete. It does not run while
            // a load is already in progress.
            loadNextListener = { viewModel.loadMoreRealties { removeLoading() } }
        }
    }

    /**
     * initRealties skips the null of a reload, so the old rows stay shown until the first new page
     * arrives.
     */
    override fun setupViews() = showListingPage(binding, adapter, viewModel.initRealties, viewModel.currentCurrency)
}
