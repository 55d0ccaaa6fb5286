/*
 * Hosts two favourites pages in a pager that only the tab buttons move, since swiping is off. A
 * tab click sets the pager's page, and a page-change callback marks the matching tab selected, so
 * clicks and changeTab both keep the tabs in step. The child pages take their view model from this
 * fragment.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.sdk.modules.listing.ListingTabType
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMainFavoritesBinding

/**
 * The favourites tab: favourite complexes and favourite apartments, a page each, sharing this
 * fragment's [FavoritesViewModel].
 */
@AndroidEntryPoint
class FavoritesFragment : Hilt_FavoritesFragment(R.layout.fragment_main_favorites) {

    override val binding by viewBinding(FragmentMainFavoritesBinding::bind)

    override fun setupViews() = with(binding) {
        tabFavoritesBuildings.title.setText(R.string.favorites_tab_buildings)
        tabFavoritesApartments.title.setText(R.string.favorites_tab_apartments)
        pagerFavorites.isUserInputEnabled = false
        pagerFavorites.adapter = object : FragmentStateAdapter(this@FavoritesFragment) {
            // Position 0 makes the complexes page; any other position makes the apartments page.
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == BUILDINGS) FavoriteBuildingsFragment() else FavoriteApartmentsFragment()
        }
        tabFavoritesBuildings.setOnClickListener { pagerFavorites.currentItem = BUILDINGS }
        tabFavoritesApartments.setOnClickListener { pagerFavorites.currentItem = APARTMENTS }
        // Selection follows the pager, not the clicks, so a page set by changeTab also updates the
        // tabs.
        pagerFavorites.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabFavoritesBuildings.isSelected = position == BUILDINGS
                tabFavoritesApartments.isSelected = position == APARTMENTS
            }
        })
    }

    /**
     * Projects open the complexes page, any kind of apartments the apartments page.
     */
    fun changeTab(tab: ListingTabType) {
        // SALE, or any type other than PROJECTS, gives page 1, APARTMENTS. It reads binding, so
        // call it only while the view exists.
        binding.pagerFavorites.currentItem = if (tab == ListingTabType.PROJECTS) BUILDINGS else APARTMENTS
    }

    private companion object {
        const val BUILDINGS = 0
        const val APARTMENTS = 1
    }
}
