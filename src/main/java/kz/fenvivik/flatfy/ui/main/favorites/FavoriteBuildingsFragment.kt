/*
 * Favourite complexes page of the favourites tab, sharing the parent FavoritesFragment's view
 * model with the apartments page. While resumed, it pairs sign-in state with the favourite
 * buildings and shows the sign-in prompt when signed out, the empty state when signed in without
 * favourites, or else the list. Row taps open a complex or toggle its heart, the buttons open
 * sign-in or the projects listing, and each resume sends the buildings view event.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.sdk.modules.listing.ListingTabType
import kotlinx.coroutines.flow.combine
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentFavoriteBuildingsBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.main.listing.buildings.adapters.AdapterBuildingsBig

/**
 * The favourite complexes page: the list, a prompt to sign in, or the empty state.
 */
class FavoriteBuildingsFragment : BaseFragment(R.layout.fragment_favorite_buildings) {

    override val binding by viewBinding(FragmentFavoriteBuildingsBinding::bind)

    /**
     * The parent fragment owns this view model, so both pages see the same instance and flows.
     */
    private val viewModel: FavoritesViewModel by viewModels({ requireParentFragment() }, { requireParentFragment().defaultViewModelProviderFactory })

    /**
     * Lazy, so the adapter and its callbacks into the view model are made once per fragment and
     * reused when the view is made again.
     */
    private val adapter by lazy {
        AdapterBuildingsBig(
            this,
            viewModel::buildingFavoriteSelection,
            viewModel::buildingUserRealtySelection,
            viewModel::textWithOptionalId,
        ).apply {
            onRootClickListener = OnItemClickListener { building, _ -> viewModel.openBuildingDetails(building) }
            onFavoriteClickListener = OnItemClickListener { building, _ -> viewModel.toggleFavoriteForBuilding(building) }
        }
    }

    override fun setupViews() = with(binding) {
        rvMainFavoriteBuildings.layoutManager = LinearLayoutManager(requireContext())
        rvMainFavoriteBuildings.adapter = adapter
        btnFavoriteBuildingsAuth.setOnClickListener { viewModel.openLogInScreen() }
        btnFavoriteBuildingsEmpty.setOnClickListener { viewModel.openListing(ListingTabType.PROJECTS) }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Each new pair updates all three parts together; signed out with two favourites shows
            // only the prompt and still submits both.
            viewModel.isSignedIn.combine(viewModel.favoriteBuildings, ::Pair).collect { (isSignedIn, buildings) ->
                groupFavoriteBuildingsAuth.isVisible = !isSignedIn
                groupFavoritesEmpty.isVisible = isSignedIn && buildings.isEmpty()
                rvMainFavoriteBuildings.isVisible = isSignedIn && buildings.isNotEmpty()
                // Submitted whatever the visibility, so the list is ready when it shows.
                adapter.submitList(buildings)
            }
        }
        // Returns Unit from the with block instead of the Job that launchWhenResumed returns.
        Unit
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume of this page.
        viewModel.sendBuildingsViewEvent()
    }
}
