/*
 * Shows the apartments-for-sale listing page. An apartment adapter asks the view model for each
 * row's heart, own-listing mark and price, and is fed with pages through the shared listing-page
 * setup.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentListingPageBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.main.listing.showListingPage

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
            // removeLoading is passed in as onLoaded, so the loader runs it just before the longer
            // list is submitted. It also runs at once when no first page is loaded yet or the last
            // page came back short. It does not run when a load is still in progress.
            loadNextListener = { viewModel.loadMoreApartments { removeLoading() } }
        }
    }

    override fun setupViews() = showListingPage(binding, adapter, viewModel.apartments, viewModel.currentCurrency)
}
