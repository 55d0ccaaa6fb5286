/*
 * Gives the main screen's pager a new fragment for each of its four tabs, found by the fixed
 * positions in the companion.
 */
package kz.fenvivik.flatfy.ui.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kz.fenvivik.flatfy.ui.main.favorites.FavoritesFragment
import kz.fenvivik.flatfy.ui.main.listing.ListingFragment
import kz.fenvivik.flatfy.ui.main.profile.ProfileFragment
import kz.fenvivik.flatfy.ui.main.map.MapFragment

/**
 * The main screen's tabs, in the bottom menu's order: map, listing, favourites, profile.
 */
class MainPagesAdapter(fragment: MainFragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = PAGE_COUNT

    /**
     * Each call returns a new instance. While getItemCount is 4 no other position comes in; any
     * other would get an empty Fragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        MAP -> MapFragment()
        LISTING -> ListingFragment()
        FAVORITES -> FavoritesFragment()
        PROFILE -> ProfileFragment()
        else -> Fragment()
    }

    private companion object {
        /**
         * Must equal the number of positions below, and those positions must follow the bottom
         * menu's order.
         */
        const val PAGE_COUNT = 4
        const val MAP = 0
        const val LISTING = 1
        const val FAVORITES = 2
        const val PROFILE = 3
    }
}
