/*
 * Shows the user's listings as a two-page ViewPager2, published first and drafts second, with a
 * custom tab row above it. A tap on a tab moves the pager, and the page callback moves the tab
 * selection back, so taps and swipes keep both in step. Each tab's count comes from
 * ProfileRealtiesViewModel and is collected in the view's lifecycle scope while resumed.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentProfileRealtiesBinding
import kz.fenvivik.flatfy.ui.main.profile.realties.drafts.ProfileRealtyDraftsFragment
import kz.fenvivik.flatfy.ui.main.profile.realties.published.ProfileRealtyPublishedFragment

/**
 * My listings: the published ones and the drafts, a tab each, and adding a new one.
 */
@AndroidEntryPoint
class ProfileRealtiesFragment : Hilt_ProfileRealtiesFragment(R.layout.fragment_profile_realties) {

    override val binding by viewBinding(FragmentProfileRealtiesBinding::bind)

    private val viewModel: ProfileRealtiesViewModel by viewModels()

    override fun setupViews() = with(binding) {
        btnBack.setOnClickListener { viewModel.exit() }
        btnProfileRealtiesAddRealty.setOnClickListener { viewModel.openRealtyFormScreen() }
        tabProfileRealtiesPublished.title.setText(R.string.profile_realties_published)
        tabProfileRealtiesDrafts.title.setText(R.string.profile_realties_drafts)
        pagerMainListing.adapter = object : FragmentStateAdapter(this@ProfileRealtiesFragment) {
            // Must match the PUBLISHED and DRAFTS constants below.
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == PUBLISHED) ProfileRealtyPublishedFragment() else ProfileRealtyDraftsFragment()
        }
        tabProfileRealtiesPublished.setOnClickListener { pagerMainListing.currentItem = PUBLISHED }
        tabProfileRealtiesDrafts.setOnClickListener { pagerMainListing.currentItem = DRAFTS }
        // The selection follows the page whether it changed by a tab tap or a swipe.
        pagerMainListing.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabProfileRealtiesPublished.isSelected = position == PUBLISHED
                tabProfileRealtiesDrafts.isSelected = position == DRAFTS
            }
        })
        // Tied to the view's lifecycle, so the collections end with the view rather than with the
        // fragment.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { viewModel.publishedCount.collect { tabProfileRealtiesPublished.count = it } }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { viewModel.draftsCount.collect { tabProfileRealtiesDrafts.count = it } }
        Unit
    }

    private companion object {
        /**
         * Page positions in the pager.
         */
        const val PUBLISHED = 0
        const val DRAFTS = 1
    }
}
