/*
 * Starts MainActivity under Robolectric with the stub server running and onboarding already marked
 * passed, so the app opens on MainFragment. It checks that the bottom navigation exists, that the
 * pager starts on page 0, and that the listing button moves it to page 1.
 */
package kz.fenvivik.flatfy

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val stub = StubServerRule()

    @Before
    fun start() {
        // Must run before the activity is built, because the stored flag is read at start.
        onboardingPassed()
    }

    @Test
    fun theAppStartsOnTheMainScreenAndTabsSwitchPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idles the main looper so pending fragment transactions finish before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val mainFragment = activity.supportFragmentManager.fragments.single() as MainFragment
        val root = mainFragment.requireView()
        val pager = root.findViewById<ViewPager2>(R.id.pagerMain)
        assertNotNull(root.findViewById(R.id.bottomNavMain))
        assertEquals(0, pager.currentItem)

        root.findViewById<android.view.View>(R.id.btnMainListing).performClick()
        // Work posted by the click runs only when the looper is idled, so this comes before
        // currentItem is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
    }
}
