/*
 * These Robolectric tests launch MainActivity against the stub server, with onboarding marked
 * passed before each test, and inspect the listing tab's views directly. The first test checks the
 * order of the tabs, that the sale page's list size matches its tab count, and that the second
 * sort entry orders rows by rising price. The second pins the country to Georgia in SDK storage
 * and holds the stub's answer for the second page, to check that rows already loaded stay while
 * the next page is pending and that the late rows then appear. The file has its own waitUntil,
 * which drains the main looper between checks.
 */
package kz.fenvivik.flatfy.ui.main.listing

import kz.fenvivik.flatfy.AppDriver
import kz.fenvivik.flatfy.onboardingPassed
import kz.fenvivik.flatfy.sdkStorage
import com.jalvomex.domain.model.country.Country
import com.jalvomex.sdk.storage.UserStorageKey
import java.time.Duration
import java.util.concurrent.CountDownLatch
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import com.jalvomex.sdk.modules.listing.ListingTabType
import kz.fenvivik.flatfy.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListingTabTest {

    @get:Rule
    val stub = StubServerRule()

    @Before
    fun start() {
        onboardingPassed()
    }

    /**
     * Runs up to 200 rounds of draining the main looper, checking, then sleeping 25 ms, about 5 s
     * in all, before failing; the sleep gives work on other threads, such as the stub server, time
     * to finish.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Assumes the list's adapter is a ListAdapter of Apartment; currentList is the list last
     * submitted, which may not yet be laid out.
     */
    private fun RecyclerView.apartments(): List<Apartment> {
        @Suppress("UNCHECKED_CAST")
        return (adapter as ListAdapter<Apartment, *>).currentList
    }

    /**
     * This is the price used for the sort check: a primary-market apartment uses its minimum price
     * and throws if that is null, a secondary one uses its price value. The when has no else, so
     * it compiles only if these two types cover every Apartment.
     */
    private val Apartment.price: Long
        get() = when (this) {
            is PrimaryMarketApartment -> minPrice!!.toLong()
            is SecondaryMarketApartment -> price.value
        }

    @Test
    fun listingTabsCountAndSortTheServersListings() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnMainListing).performClick()
        val tabs = activity.findViewById<LinearLayout>(R.id.containerMainListingTabs)
        // Waits for both tabs and for a loaded sale count before the tab order is asserted.
        waitUntil { tabs.childCount == 2 && (tabs.getChildAt(1) as TabListing).count > 0 }
        assertEquals(
            listOf(ListingTabType.PROJECTS, ListingTabType.SALE),
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as TabListing).tabType },
        )

        // Clicking the second tab must move the pager to page 1.
        tabs.getChildAt(1).performClick()
        val pager = activity.findViewById<ViewPager2>(R.id.pagerMainListing)
        waitUntil { pager.currentItem == 1 }
        val saleCount = (tabs.getChildAt(1) as TabListing).count

        // The pager's inner RecyclerView holds one page per tab, so the holder at position 1 is
        // the sale page, whose own list is rvListingPage; it is looked up anew on each call
        // because holders can be rebound.
        fun apartmentsList() = activity.findViewById<View>(R.id.pagerMainListing)
            .let { (it as ViewPager2).getChildAt(0) as RecyclerView }
            .findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rvListingPage)
        waitUntil { apartmentsList().apartments().isNotEmpty() }
        // The sale list must hold exactly as many rows as its tab reports.
        assertEquals(saleCount, apartmentsList().apartments().size)

        activity.findViewById<View>(R.id.btnListingSort).performClick()
        // The sort choices come up in the latest popup window, whose content is either the
        // ListView itself or a container whose first child is one.
        val sortList = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
            .let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        // Position 1 is the second choice; the wait below expects it to sort by rising price.
        sortList.performItemClick(null, 1, 1)
        waitUntil {
            val prices = apartmentsList().apartments().map { it.price }
            // The re-sorted list arrives asynchronously, so the wait ends only when it holds every
            // sale row and its prices do not decrease.
            prices.size == saleCount && prices == prices.sorted()
        }
        assertTrue(apartmentsList().apartments().first().price <= apartmentsList().apartments().last().price)
    }

    @Test
    fun aNextPageThatComesLateShowsItsRows() {
        // Georgia's first city, Tbilisi: 24 listings, 20 a page.
        sdkStorage().set(UserStorageKey.COUNTRY, Country.serializer(), Country.GE)
        // The stub blocks the request whose offset is 20, the second page of 20, until the latch
        // is released; all other requests are answered at once.
        val late = CountDownLatch(1)
        stub.server.beforeAnswer = { if (it["offset"] == "20") late.await() }
        with(AppDriver()) {
            val list = saleList()
            // Goes to row 18, two short of the first page's 20 rows, while the request for offset
            // 20 is held.
            row(list, 18)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Advancing the looper clock by a second first, the test expects 21 items while the
            // page is pending: the first page's 20 plus one more.
            waitUntil { list.adapter!!.itemCount == 21 }
            // Releasing the latch lets the second page answer; 24 is the city's total from the
            // comment above, so the extra item gives way to the last 4 rows.
            late.countDown()
            waitUntil { list.adapter!!.itemCount == 24 }
        }
    }
}
