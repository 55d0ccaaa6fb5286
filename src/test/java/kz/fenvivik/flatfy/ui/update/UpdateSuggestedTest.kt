/*
 * Checks that the app suggests an update at start only when remote config recommends a version
 * above the app's own. Each AppDriver run reads the recommended version from the shared published
 * map. The main looper is then advanced before current is checked.
 */
package kz.fenvivik.flatfy.ui.update

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalvomex.sdk.service.remoteconfig.RemoteConfigService
import java.time.Duration
import kz.fenvivik.flatfy.AppDriver
import kz.fenvivik.flatfy.StubServerRule
import kz.fenvivik.flatfy.ui.update.suggested.UpdateSuggestedFragment
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateSuggestedTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * published is a static map shared by every FirebaseRemoteConfig, so a value set here would
     * otherwise carry into the next test.
     */
    @After
    fun clearRemoteConfig() = FirebaseRemoteConfig.published.clear()

    @Test
    fun onlyARecommendedVersionAboveTheAppsSuggestsTheUpdateAtTheStart() {
        FirebaseRemoteConfig.published[RemoteConfigService.RECOMMENDED_APP_VERSION_KEY] = "10.7.9"
        with(AppDriver()) {
            // Runs the main-looper tasks due within three seconds, such as posted loads, before
            // the screen is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertNull(current)
        }
        // 10.10.0 must count as higher than 10.7.9, so versions can't be compared as plain text,
        // where "10.10.0" sorts first.
        FirebaseRemoteConfig.published[RemoteConfigService.RECOMMENDED_APP_VERSION_KEY] = "10.10.0"
        with(AppDriver()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertTrue(current is UpdateSuggestedFragment)
        }
    }
}
