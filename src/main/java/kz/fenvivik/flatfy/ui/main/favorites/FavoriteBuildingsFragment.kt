package kz.fenvivik.flatfy.ui.main.favorites

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.sdk.modules.listing.ListingTabType
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentFavoriteBuildingsBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment

/**
 * The favourite complexes page: a prompt to sign in, or the empty state, since the SDK keeps no
 * favourite complexes.
 */
class FavoriteBuildingsFragment : BaseFragment(R.layout.fragment_favorite_buildings) {

    override val binding by viewBinding(FragmentFavoriteBuildingsBinding::bind)

    private val viewModel: FavoritesViewModel by viewModels({ requireParentFragment() }, { requireParentFragment().defaultViewModelProviderFactory })

    override fun setupViews() = with(binding) {
        rvMainFavoriteBuildings.isVisible = false
        btnFavoriteBuildingsAuth.setOnClickListener { viewModel.openLogInScreen() }
        btnFavoriteBuildingsEmpty.setOnClickListener { viewModel.openListing(ListingTabType.PROJECTS) }
        lifecycleScope.launchWhenResumed {
            viewModel.isSignedIn.collect { isSignedIn ->
                groupFavoriteBuildingsAuth.isVisible = !isSignedIn
                groupFavoritesEmpty.isVisible = isSignedIn
            }
        }
        Unit
    }

    override fun onResume() {
        super.onResume()
        viewModel.sendBuildingsViewEvent()
    }
}
