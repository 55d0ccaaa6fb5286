/*
 * Cicerone commands that each select one main menu tab. idRes maps each command to its bottom menu
 * item id. Map carries an optional camera action, while Listing and Favorites carry a tab that
 * defaults to PROJECTS.
 */
package kz.fenvivik.flatfy.ui.main

import androidx.annotation.IdRes
import com.github.terrakok.cicerone.Command
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import kz.fenvivik.flatfy.R

sealed class MainMenuCommand: Command {
    /**
     * The when has no else branch and covers every subclass, so a new subclass needs its own
     * branch here.
     */
    @get:IdRes
    val idRes: Int
        get() = when(this) {
            is Map -> R.id.bottomNavMenuMap
            is Listing -> R.id.bottomNavMenuListing
            is Favorites -> R.id.bottomNavMenuFavorites
            // Jalvomex is a singleton object, so it is matched by equality instead of a type check.
            Jalvomex -> R.id.bottomNavMenuJalvomex
        }

    class Map(
        val cameraAction: DeepLinkNavigation.Map.CameraAction? = null
    ) : MainMenuCommand()
    class Listing(val tab: ListingTabType = ListingTabType.PROJECTS) : MainMenuCommand()
    class Favorites(val tab: ListingTabType = ListingTabType.PROJECTS) : MainMenuCommand()
    data object Jalvomex : MainMenuCommand()
}
