package kz.fenvivik.flatfy

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.sdk.modules.listing.ListingTabType
import kz.fenvivik.flatfy.ui.building.BuildingFragment
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteApartmentsFragment
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteBuildingsFragment
import kz.fenvivik.flatfy.ui.main.favorites.FavoritesFragment
import kz.fenvivik.flatfy.ui.main.favorites.auth.FavoriteAuthPromtFragment
import kz.fenvivik.flatfy.ui.main.listing.ListingFragment
import kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsFragment
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsFragment
import kz.fenvivik.flatfy.ui.main.listing.buildings.adapters.AdapterBuildingsBig
import org.junit.Assert.assertEquals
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

    @Test
    fun complexesHeartedOnAProjectCardAndOnABuildingScreenShowOnTheComplexesPageAndAreRemovedThere() = with(AppDriver()) {
        signIn()
        tap(main.view(R.id.btnMainListing))
        val projects = waitFor { find<BuildingsFragment>()?.view?.findViewById<RecyclerView>(R.id.rvListingPage)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        // Alatau Park's card comes first, Medeu Residence's second.
        val card = waitFor { projects.findViewHolderForAdapterPosition(0) }.itemView.findViewById<FavoriteButton>(R.id.btnBuildingItemFavorite)
        tap(card)
        waitUntil { card.isFavorite }
        projects.scrollToPosition(1)
        tap(waitFor { projects.findViewHolderForAdapterPosition(1) }.itemView)
        val building = waitFor { current as? BuildingFragment }
        tap(building.view(R.id.btnBuildingDetailsFavorite))
        waitUntil { (building.view(R.id.btnBuildingDetailsFavorite) as FavoriteButton).isFavorite }
        main.requireActivity().onBackPressedDispatcher.onBackPressed()

        tap(main.view(R.id.btnMainFavorites))
        val complexes = page<FavoritesFragment>().childFragmentManager.fragments.filterIsInstance<FavoriteBuildingsFragment>().single()
        val list = complexes.view(R.id.rvMainFavoriteBuildings) as RecyclerView
        fun names() = (list.adapter as AdapterBuildingsBig).currentList.map { it.name }
        waitUntil { names().size == 2 }
        assertEquals(listOf("Alatau Park", "Medeu Residence"), names())

        tap(waitFor { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById(R.id.btnBuildingItemFavorite))
        waitUntil { names() == listOf("Medeu Residence") }
    }
}
