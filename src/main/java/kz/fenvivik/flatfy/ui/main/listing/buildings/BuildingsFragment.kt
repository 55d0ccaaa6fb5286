/*
 * Shows the projects listing page: a large building-card adapter fed from
 * BuildingsListingViewModel through the shared listing-page setup. Card clicks, hearts and paging
 * are handed to the view model.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentListingPageBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.main.listing.showListingPage
import kz.fenvivik.flatfy.ui.main.listing.buildings.adapters.AdapterBuildingsBig

/**
 * The listing's projects page.
 */
@AndroidEntryPoint
class BuildingsFragment : Hilt_BuildingsFragment(R.layout.fragment_listing_page) {

    override val binding: FragmentListingPageBinding by viewBinding(FragmentListingPageBinding::bind)

    private val viewModel: BuildingsListingViewModel by viewModels()

    private val adapter by lazy {
        AdapterBuildingsBig(
            this,
            viewModel::buildingFavoriteSelection,
            viewModel::buildingSelection,
            viewModel::textWithOptionalId,
        ).apply {
            onRootClickListener = OnItemClickListener { building, _ -> viewModel.handleBuildingClicked(building) }
            onFavoriteClickListener = OnItemClickListener { building, _ -> viewModel.toggleFavoriteForBuilding(building) }
            // removeLoading goes in as onLoaded. The loader runs it before submitting the longer
            // list, or at once when no first page is loaded or the list is complete. It is not run
            // while a load is in progress.
            loadNextListener = { viewModel.loadMoreBuildings { removeLoading() } }
        }
    }

    override fun setupViews() = showListingPage(binding, adapter, viewModel.initBuildings, viewModel.currentCurrency)
}
