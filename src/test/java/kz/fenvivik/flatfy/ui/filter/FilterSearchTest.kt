/*
 * These Robolectric tests drive the app through AppDriver against the stub server rule to check
 * the listing's filter screens and its city search. Each filter test opens the listing, takes the
 * sale tab's count as the unfiltered total, then opens the filter and compares the count on its
 * apply button with that total as price, class and offer choices change. The helpers read counts
 * from the "Show N" button text and from the listing's second tab, so they depend on that text
 * format and that tab order. The search test types a prefix, picks a city, and checks both the
 * search label and the map camera.
 */
package kz.fenvivik.flatfy.ui.filter

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import kz.fenvivik.flatfy.AppDriver
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.StubServerRule
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.filter.options.FilterExternalFragment
import kz.fenvivik.flatfy.ui.filter.price.FilterPriceFragment
import kz.fenvivik.flatfy.ui.main.listing.ListingFragment
import kz.fenvivik.flatfy.ui.main.map.MapFragment
import kz.fenvivik.flatfy.ui.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterSearchTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * Taps the listing button on the main page and waits until the sale tab reports a positive
     * count, so a count read right after is the loaded total and not an initial zero.
     */
    private fun AppDriver.openListing(): ListingFragment {
        tap(main.view(R.id.btnMainListing))
        val listing = page<ListingFragment>()
        waitUntil { saleCount(listing) > 0 }
        return listing
    }

    /**
     * Reads the tab at index 1 of the listing's tab row; ListingTabTest asserts that the tabs are
     * projects then sale, so this is the sale count.
     */
    private fun AppDriver.saleCount(listing: ListingFragment): Int =
        ((listing.view(R.id.containerMainListingTabs) as LinearLayout).getChildAt(1) as TabListing).count

    /**
     * Null unless the current page is the filter; otherwise it parses the number after "Show " on
     * the apply button, so "Show 42" gives 42, while text without "Show " becomes "" and then
     * null.
     */
    private fun AppDriver.shown(): Int? = (current as? FilterFragment)?.text(R.id.btnFilterApply)?.substringAfter("Show ", "")?.toIntOrNull()

    /**
     * Opens the price page by tapping the parent of the "Price" label, which is the tappable row,
     * sets only the minimum and applies it; callers then wait for the filter's count to change.
     */
    private fun AppDriver.setPrice(min: String) {
        tap(current!!.requireView().withText("Price")!!.parent as View)
        val price = current as FilterPriceFragment
        (price.view(R.id.inputFilterMin) as EditText).setText(min)
        tap(price.view(R.id.btnFilterApply))
    }

    @Test
    fun aPriceRangeNarrowsTheListingAndClearWidensItAgain() = with(AppDriver()) {
        val listing = openListing()
        val all = saleCount(listing)
        tap(listing.view(R.id.btnListingFilter))
        // Before any choice, the filter's count must equal the listing's, showing that no filter
        // is active yet.
        waitUntil { shown() == all }
        setPrice("700000")
        // Waits for the previewed count to fall below the total; that number becomes the expected
        // listing count once the filter is applied.
        waitUntil { shown()?.let { it < all } == true }
        val fewer = shown()!!
        tap(current!!.view(R.id.btnFilterApply))
        // Applying closes the filter, leaving no current page, and the sale tab must then show
        // exactly the previewed count.
        waitUntil { current == null && saleCount(listing) == fewer }

        tap(listing.view(R.id.btnListingFilter))
        // Clear must bring the preview back to the full total before it is applied.
        tap(current!!.view(R.id.btnFilterClear))
        waitUntil { shown() == all }
        tap(current!!.view(R.id.btnFilterApply))
        waitUntil { current == null && saleCount(listing) == all }
    }

    @Test
    fun optionsChangeTheCountBeforeTheyAreApplied() = with(AppDriver()) {
        val listing = openListing()
        val all = saleCount(listing)
        tap(listing.view(R.id.btnListingFilter))
        // Waits for a row with this label on the current page, taps its parent row and returns the
        // options page that opens; the cast throws if any other page opened.
        fun options(row: String): FilterExternalFragment {
            waitUntil { current!!.requireView().withText(row) != null }
            tap(current!!.requireView().withText(row)!!.parent as View)
            return current as FilterExternalFragment
        }
        val classes = options("Building class")
        waitUntil { classes.text(R.id.btnFilterApply) == "Show $all" }
        tap(classes.requireView().withText("Comfort") as CheckBox)
        // Ticking the checkbox alone changes the preview, so the wait ends once the button still
        // reads "Show" but with a different number.
        waitUntil { classes.text(R.id.btnFilterApply).let { it.startsWith("Show") && it != "Show $all" } }
        val comfort = classes.text(R.id.btnFilterApply)
        // While the option is only previewed, the listing keeps its full count.
        assertEquals(all, saleCount(listing))
        tap(classes.view(R.id.btnFilterApply))
        // Applying the options page returns to the main filter page, which must carry the same
        // previewed count.
        waitUntil { current is FilterFragment && current!!.text(R.id.btnFilterApply) == comfort }

        // The server's own filter: no comfort project here offers a mortgage.
        val offers = options("Special offers")
        tap(offers.requireView().withText("Mortgage") as CheckBox)
        waitUntil { offers.text(R.id.btnFilterApply) == "Show 0" }
    }

    @Test
    fun searchFindsACityByItsFirstLettersOrShowsNothingFound() = with(AppDriver()) {
        val listing = openListing()
        tap(listing.view(R.id.tvListingSearch))
        val search = current as SearchFragment
        (search.view(R.id.inputSearch) as EditText).setText("ast")
        waitUntil { search.requireView().withText("Astana") != null }
        tap(search.requireView().withText("Astana")!!)
        waitUntil { current == null && listing.text(R.id.tvListingSearch) == "Astana" }
        // Picking the city also moves the map; the camera's longitude must land between 71.25 and
        // 71.65.
        waitUntil { page<MapFragment>().mapView.mapboxMap.cameraState.center.longitude() in 71.25..71.65 }

        tap(listing.view(R.id.tvListingSearch))
        val again = current as SearchFragment
        // Waits for the reopened search to list "Astana" before typing, so the empty state checked
        // below comes from the new query.
        waitUntil { again.requireView().withText("Astana") != null }
        (again.view(R.id.inputSearch) as EditText).setText("qqq")
        // A query with no match shows the empty label and leaves the result container with no
        // rows.
        waitUntil { again.view(R.id.tvSearchEmpty).visibility == View.VISIBLE }
        assertTrue((again.view(R.id.containerSearch) as LinearLayout).childCount == 0)
    }
}
