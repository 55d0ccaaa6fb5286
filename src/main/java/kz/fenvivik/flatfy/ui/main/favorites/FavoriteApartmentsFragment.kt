/*
 * Favourite apartments page of the favourites tab. It uses the view model of the parent
 * FavoritesFragment, so both pages share one state. While resumed, it collects sign-in state
 * together with the favourites list and shows one of three parts: the sign-in prompt, the empty
 * state or the list. Row taps open details or toggle the heart, the buttons lead to sign-in or the
 * sale listing, and every resume sends the flats view event.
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
import kz.fenvivik.flatfy.databinding.FragmentFavoriteApartmentsBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing

/**
 * The favourite apartments page: the list, a prompt to sign in, or the empty state.
 */
class FavoriteApartmentsFragment : BaseFragment(R.layout.fragment_favorite_apartments) {

    override val binding by viewBinding(FragmentFavoriteApartmentsBinding::bind)

    /**
     * Scoped to the parent with the parent's factory, so this page and FavoriteBuildingsFragment
     * get the same FavoritesViewModel; requireParentFragment throws when there is no parent
     * fragment.
     */
    private val viewModel: FavoritesViewModel by viewModels({ requireParentFragment() }, { requireParentFragment().defaultViewModelProviderFactory })

    /**
     * Built once, on first use, and kept by the fragment with its listeners when the view is made
     * again.
     */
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
        }
    }

    override fun setupViews() = with(binding) {
        rvFavoriteApartments.layoutManager = LinearLayoutManager(requireContext())
        rvFavoriteApartments.adapter = adapter
        btnFavoriteApartmentsAuth.setOnClickListener { viewModel.openLogInScreen() }
        btnFavoriteApartmentsEmpty.setOnClickListener { viewModel.openListing(ListingTabType.SALE) }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // combine emits once both flows have a value and then on every change of either;
            // signed in with zero apartments shows only the empty group.
            viewModel.isSignedIn.combine(viewModel.favoriteApartments, ::Pair).collect { (isSignedIn, apartments) ->
                groupFavoriteApartmentsAuth.isVisible = !isSignedIn
                groupFavoriteApartmentsEmpty.isVisible = isSignedIn && apartments.isEmpty()
                rvFavoriteApartments.isVisible = isSignedIn && apartments.isNotEmpty()
                // The list is submitted even while hidden, so it is up to date once shown.
                adapter.submitList(apartments)
            }
        }
        // Makes the with block, and so setupViews, return Unit instead of the launched Job.
        Unit
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only the first time the page shows.
        viewModel.sendFlatsViewEvent()
    }
}
