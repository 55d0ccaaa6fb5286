/*
 * Drives the app through AppDriver under a StubServerRule. Each test goes to the listing's
 * projects page and taps a building by name through openBuilding. It then checks the building
 * screen's name, layout groups, sale list, map snapshot, hearts and Back. rowOf walks the projects
 * list one row at a time, because only a laid-out row has a view holder whose title can be read.
 */
package kz.fenvivik.flatfy.ui.building

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kz.fenvivik.flatfy.AppDriver
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.StubServerRule
import kz.fenvivik.flatfy.ui.apartment.primary.ApartmentPrimaryFragment
import kz.fenvivik.flatfy.ui.auth.AuthFragment
import kz.fenvivik.flatfy.ui.building.apartments.BuildingApartmentsFragment
import kz.fenvivik.flatfy.ui.building.apartments.page.BuildingApartmentsPageFragment
import kz.fenvivik.flatfy.ui.building.realties.sale.BuildingRealtiesSaleFragment
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The building screen as a user reaches it: the listing tab's projects page, a tap on a building.
 */
@RunWith(RobolectricTestRunner::class)
class BuildingScreenTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun aBuildingShowsItsNameLayoutGroupsSaleListingsAndMapSnapshot() = with(AppDriver()) {
        val root = openBuilding("Alatau Park").requireView()

        // ifEmpty { null } keeps the wait going while the title is still empty.
        assertEquals("Alatau Park", waitFor { root.findViewById<TwoValueText>(R.id.tvBuildingDetailsNameAndAddress).title?.ifEmpty { null } })
        // Three unit types have layouts in the complex; one resale listing stands in it.
        assertEquals(3, waitFor { root.findViewById<RecyclerView>(R.id.rvBuildingDetailsLayoutGroups).adapter?.itemCount?.takeIf { it > 0 } })
        assertEquals(1, waitFor { root.findViewById<RecyclerView>(R.id.rvBuildingDetailsRealtiesSale).adapter?.itemCount })
        // This is null until the image view holds a bitmap drawable, so the wait covers the
        // snapshot's loading.
        val snapshot = waitFor { (root.findViewById<ImageView>(R.id.ivBuildingDetailsMap)?.drawable as? BitmapDrawable)?.bitmap }
        // The snapshot is taken at the screen's width, two pixels a point.
        assertEquals(2 * root.resources.displayMetrics.widthPixels, snapshot.width)
    }

    @Test
    fun aLayoutGroupOpensTheBuildingsLayoutsOnItsTabAndALayoutItsScreen() = with(AppDriver()) {
        val building = openBuilding("Alatau Park").requireView()
        val groups = waitFor {
            building.findViewById<RecyclerView>(R.id.rvBuildingDetailsLayoutGroups).takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // Position 1 is the second group; it is scrolled to first so that its view holder exists.
        groups.scrollToPosition(1)
        waitFor { groups.findViewHolderForAdapterPosition(1) }.itemView.performClick()

        val apartments = waitFor { find<BuildingApartmentsFragment>()?.view }
        val pager = apartments.findViewById<ViewPager2>(R.id.pagerBuildingApartments)
        assertEquals(3, waitFor { apartments.findViewById<LinearLayout>(R.id.containerBuildingApartmentsTabs).childCount.takeIf { it > 0 } })
        // takeIf > 0 waits until the pager leaves page 0 for the tapped group's tab.
        assertEquals(1, waitFor { pager.currentItem.takeIf { it > 0 } })
        // all() reaches the pages nested under the main fragment; the resumed page for the group
        // with id 2 is the one the tapped row leads to.
        val page = waitFor { all(main.childFragmentManager.fragments).filterIsInstance<BuildingApartmentsPageFragment>().firstOrNull { it.isResumed && it.layoutGroupId == 2 }?.view }
        val layouts = page.findViewById<RecyclerView>(R.id.rvBuildingDetailsApartments)
        // That group holds one layout, and tapping it opens the new-build apartment screen.
        assertEquals(1, layouts.adapter!!.itemCount)
        tap(waitFor { layouts.findViewHolderForAdapterPosition(0) }.itemView)
        waitUntil { current is ApartmentPrimaryFragment }
    }

    @Test
    fun theSaleListOpensFromMoreAndLoadsItsNextPageAtTheEnd() = with(AppDriver()) {
        // In Georgia, Vake Hills has enough sale listings for a "more" card after the first ones.
        chooseCountry("Georgia")
        val sale = openBuilding("Vake Hills").requireView().findViewById<RecyclerView>(R.id.rvBuildingDetailsRealtiesSale)
        // The first listings and the "more" card after them.
        val more = waitFor { sale.adapter?.itemCount?.takeIf { it > 1 } } - 1
        // The last item is the "more" card, so with 6 items, more is 5.
        sale.scrollToPosition(more)
        waitFor { sale.findViewHolderForAdapterPosition(more) }.itemView.performClick()

        val list = waitFor { find<BuildingRealtiesSaleFragment>()?.view?.findViewById<RecyclerView>(R.id.rvBuildingRealties) }
        assertEquals(20, waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
        // Showing the row before the last asks for the next page.
        list.scrollToPosition(18)
        // Rows 0–19 are one page. Scrolling to 18 makes the list ask for more, and the next page
        // adds 2, for 22.
        assertEquals(22, waitFor { list.adapter!!.itemCount.takeIf { it > 20 } })
    }

    @Test
    fun theHeartAsksForSignInThenKeepsTheBuildingWhereTheListingShowsIt() = with(AppDriver()) {
        val building = openBuilding("Alatau Park")
        // While signed out, the heart first opens the sign-in screen; after authorize, the same
        // heart turns on.
        tap(building.view(R.id.btnBuildingDetailsFavorite))
        waitUntil { current is AuthFragment }
        authorize()
        waitUntil { (building.view(R.id.btnBuildingDetailsFavorite) as FavoriteButton).isFavorite }

        main.requireActivity().onBackPressedDispatcher.onBackPressed()
        // After Back, the projects list shows the same building, and its row's heart is on.
        val projects = find<BuildingsFragment>()!!.view(R.id.rvListingPage) as RecyclerView
        assertTrue(waitFor { rowOf(projects, "Alatau Park") }.findViewById<FavoriteButton>(R.id.btnBuildingItemFavorite).isFavorite)
    }

    @Test
    fun backFromASheetOverTheBuildingShowsTheBuildingAsItWasAndBackAgainLeavesIt() = with(AppDriver()) {
        val building = openBuilding("Alatau Park")
        val name = building.view(R.id.tvBuildingDetailsNameAndAddress) as TwoValueText
        // Waits for the name, so the check after Back compares against a filled screen.
        waitUntil { name.title == "Alatau Park" }
        tap(building.view(R.id.btnBuildingDetailsFavorite))
        waitUntil { current is AuthFragment }

        val activity = main.requireActivity()
        activity.onBackPressedDispatcher.onBackPressed()
        // An identity check: the building screen is the same instance as before the sheet, not a
        // new one.
        waitUntil { current === building }
        assertEquals("Alatau Park", (building.view(R.id.tvBuildingDetailsNameAndAddress) as TwoValueText).title)
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { current == null }
        // The second Back closes the building screen but leaves the activity running.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aSimilarBuildingsHeartAsksForSignInThenKeepsThatBuilding() = with(AppDriver()) {
        val building = openBuilding("Alatau Park")
        // Medeu Residence, the other complex in Almaty.
        val similarHeart = {
            building.view?.findViewById<RecyclerView>(R.id.rvBuildingDetailsSimilar)?.findViewHolderForAdapterPosition(0)
                ?.itemView?.findViewById<FavoriteButton>(R.id.btnBuildingItemSmallFavorite)
        }
        // The lambda is run again on each try, since the similar list's first row may be bound
        // only later or bound again.
        tap(waitFor(similarHeart))
        waitUntil { current is AuthFragment }
        authorize()
        waitUntil { similarHeart()?.isFavorite == true }
        // Only the similar building is kept: the shown building's own heart stays off.
        assertFalse((building.view(R.id.btnBuildingDetailsFavorite) as FavoriteButton).isFavorite)
    }

    private fun AppDriver.openBuilding(name: String): BuildingFragment {
        tap(main.view(R.id.btnMainListing))
        val projects = waitFor {
            find<BuildingsFragment>()?.view?.findViewById<RecyclerView>(R.id.rvListingPage)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        tap(waitFor { rowOf(projects, name) })
        return waitFor { current as? BuildingFragment }
    }

    /**
     * Scrolls to each index in turn and idles, so that row gets a view holder whose title can be
     * read. Returns null when no row carries the name.
     */
    private fun AppDriver.rowOf(projects: RecyclerView, name: String) = (0 until projects.adapter!!.itemCount).firstNotNullOfOrNull { i ->
        projects.scrollToPosition(i)
        idle()
        projects.findViewHolderForAdapterPosition(i)?.itemView
            ?.takeIf { it.findViewById<TextView>(R.id.tvBuildingItemTitle).text == name }
    }
}
