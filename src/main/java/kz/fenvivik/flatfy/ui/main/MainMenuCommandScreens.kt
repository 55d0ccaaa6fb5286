package kz.fenvivik.flatfy.ui.main

import com.github.terrakok.cicerone.BackTo
import kz.fenvivik.flatfy.ui.main.favorites.FavoritesFragment
import kz.fenvivik.flatfy.ui.main.listing.ListingFragment

/**
 * Runs once the command's tab is on screen: closes the screens open over the tabs, then shows
 * the part of the tab the command names.
 */
fun MainMenuCommand.mainNavigatorScreens(navigator: MainNavigator) {
    navigator.applyCommands(arrayOf(BackTo(null)))
    when (this) {
        is MainMenuCommand.Listing -> navigator.mainFragment.childFragmentManager.fragments
            .filterIsInstance<ListingFragment>()
            .firstOrNull()
            ?.changeTab(tab)
        is MainMenuCommand.Favorites -> navigator.mainFragment.childFragmentManager.fragments
            .filterIsInstance<FavoritesFragment>()
            .firstOrNull()
            ?.changeTab(tab)
        else -> Unit
    }
}
