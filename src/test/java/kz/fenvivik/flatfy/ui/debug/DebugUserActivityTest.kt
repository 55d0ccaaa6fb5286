/*
 * Opens the profile from the main screen and reveals its debug button with a long press on the
 * logo. It then follows that button to the user-activity debug screen. That screen must show the
 * activity recorded so far and reset it to zero on Clear.
 */
package kz.fenvivik.flatfy.ui.debug

import android.widget.TextView
import kz.fenvivik.flatfy.AppDriver
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.StubServerRule
import kz.fenvivik.flatfy.ui.debug.useractivity.DebugUserFragment
import kz.fenvivik.flatfy.ui.main.profile.ProfileFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugUserActivityTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun theDebugScreenShowsTheRecordedUserActivityAndClearsIt() = with(AppDriver()) {
        tap(main.view(R.id.btnMainJalvomex))
        val profile = page<ProfileFragment>()
        profile.view(R.id.ivProfileJalvomexLogo).performLongClick()
        waitUntil { profile.view(R.id.btnProfileOpenDebug).isShown }
        tap(profile.view(R.id.btnProfileOpenDebug))
        waitUntil { current is DebugFragment }
        tap(current!!.view(R.id.btnDebugOpenUserActivity))
        waitUntil { current is DebugUserFragment }
        val screen = current!!.requireView()
        // Waits until no line reads exactly "LISTING_OPEN: 0" while one reads "OBJECT_OPEN: 0",
        // meaning a listing opening is recorded and no object opening is.
        waitUntil { screen.withText("LISTING_OPEN: 0") == null && screen.withText("OBJECT_OPEN: 0") != null }
        tap(screen.withText("Clear user activity") as TextView)
        waitUntil { screen.withText("LISTING_OPEN: 0") != null }
    }
}
