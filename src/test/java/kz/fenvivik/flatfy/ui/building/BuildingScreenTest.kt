package kz.fenvivik.flatfy.ui.building

import kz.fenvivik.flatfy.onboardingPassed
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalvomex.stubserver.StubApiServer
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.building.apartments.BuildingApartmentsFragment
import kz.fenvivik.flatfy.ui.building.apartments.page.BuildingApartmentsPageFragment
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The building screen as a user reaches it: the listing tab's projects page, a tap on a building.
 */
@RunWith(RobolectricTestRunner::class)
class BuildingScreenTest {

    private lateinit var server: StubApiServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server = StubApiServer.start(System.getProperty("jalvomex.api.port")!!.toInt())
        onboardingPassed()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<android.view.View>(R.id.btnMainListing).performClick()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aBuildingShowsItsNameLayoutGroupsSaleListingsAndMapSnapshot() {
        val building = openBuilding("Alatau Park")
        val root = building.requireView()

        assertEquals("Alatau Park", waitFor { root.findViewById<TwoValueText>(R.id.tvBuildingDetailsNameAndAddress).title?.ifEmpty { null } })
        // Three unit types have layouts in the complex; one resale listing stands in it.
        assertEquals(3, waitFor { root.findViewById<RecyclerView>(R.id.rvBuildingDetailsLayoutGroups).adapter?.itemCount?.takeIf { it > 0 } })
        assertEquals(1, waitFor { root.findViewById<RecyclerView>(R.id.rvBuildingDetailsRealtiesSale).adapter?.itemCount })
        val snapshot = waitFor { (root.findViewById<ImageView>(R.id.ivBuildingDetailsMap)?.drawable as? BitmapDrawable)?.bitmap }
        // The snapshot is taken at the screen's width, two pixels a point.
        assertEquals(2 * activity.resources.displayMetrics.widthPixels, snapshot.width)
    }

    @Test
    fun aLayoutGroupOpensTheBuildingsLayoutsOnItsTab() {
        val building = openBuilding("Alatau Park").requireView()
        val groups = waitFor {
            building.findViewById<RecyclerView>(R.id.rvBuildingDetailsLayoutGroups).takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        groups.scrollToPosition(1)
        waitFor { groups.findViewHolderForAdapterPosition(1) }.itemView.performClick()

        val apartments = waitFor { find<BuildingApartmentsFragment>(activity.supportFragmentManager)?.view }
        val pager = apartments.findViewById<ViewPager2>(R.id.pagerBuildingApartments)
        assertEquals(3, waitFor { apartments.findViewById<LinearLayout>(R.id.containerBuildingApartmentsTabs).childCount.takeIf { it > 0 } })
        assertEquals(1, waitFor { pager.currentItem.takeIf { it > 0 } })
        val page = waitFor {
            find<BuildingApartmentsPageFragment>(activity.supportFragmentManager) { it.isResumed && it.layoutGroupId == 2 }?.view
        }
        assertEquals(1, page.findViewById<RecyclerView>(R.id.rvBuildingDetailsApartments).adapter!!.itemCount)
    }

    private fun openBuilding(name: String): BuildingFragment {
        val projects = waitFor {
            find<BuildingsFragment>(activity.supportFragmentManager)?.view?.findViewById<RecyclerView>(R.id.rvListingPage)
                ?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        val position = (0 until projects.adapter!!.itemCount).first { i ->
            projects.scrollToPosition(i)
            idle()
            projects.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tvBuildingItemTitle).text == name
        }
        projects.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return waitFor { find<BuildingFragment>(activity.supportFragmentManager)?.takeIf { it.view != null } }
    }

    private inline fun <reified T : Fragment> find(manager: FragmentManager, noinline accept: (T) -> Boolean = { true }): T? =
        fragments(manager).filterIsInstance<T>().firstOrNull(accept)

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles the main thread until [value] gives a result (the server and inflation answer off it).
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(200) {
            idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("Timed out")
    }
}
