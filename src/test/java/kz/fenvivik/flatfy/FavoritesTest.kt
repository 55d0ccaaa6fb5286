package kz.fenvivik.flatfy

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.sdk.modules.listing.ListingTabType
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteApartmentsFragment
import kz.fenvivik.flatfy.ui.main.favorites.FavoritesFragment
import kz.fenvivik.flatfy.ui.main.favorites.auth.FavoriteAuthPromtFragment
import kz.fenvivik.flatfy.ui.main.listing.ListingFragment
import kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * The first apartment's heart on the listing's sale page.
     */
    private fun AppDriver.saleHeart(): FavoriteButton {
        tap(main.view(R.id.btnMainListing))
        val listing = page<ListingFragment>()
        val saleTab = (listing.view(R.id.containerMainListingTabs) as android.view.ViewGroup).children
            .first { (it as TabListing).tabType == ListingTabType.SALE }
        tap(saleTab)
        val sale = listing.childFragmentManager.fragments.filterIsInstance<ApartmentsFragment>().single()
        val list = sale.view(R.id.rvListingPage) as RecyclerView
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btnApartmentItemFavorite)
    }

    @Test
    fun withNoUserAHeartOpensTheSignInPrompt() = with(AppDriver()) {
        tap(saleHeart())
        waitUntil { current is FavoriteAuthPromtFragment }
    }

    @Test
    fun aListingAddedFromTheListingShowsInFavoritesAndIsRemovedThere() = with(AppDriver()) {
        signIn()
        val heart = saleHeart()
        tap(heart)
        waitUntil { heart.isFavorite }

        tap(main.view(R.id.btnMainFavorites))
        val favorites = page<FavoritesFragment>()
        tap(favorites.view(R.id.tabFavoritesApartments))
        val apartments = favorites.childFragmentManager.fragments.filterIsInstance<FavoriteApartmentsFragment>().single()
        val list = apartments.view(R.id.rvFavoriteApartments) as RecyclerView
        waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }

        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btnApartmentItemFavorite))
        waitUntil { list.adapter!!.itemCount == 0 }
        assertTrue(apartments.view(R.id.tvFavoriteApartmentsEmpty).isShown)
    }
}
