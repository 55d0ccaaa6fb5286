/*
 * These Robolectric tests cover the first start, each using AppDriver with onboarded = false
 * against the stub server rule. The main test picks a country and a city, grants location and
 * notification permissions, passes the remaining steps, then checks that the profile and the
 * listing show the choice and that a second driver opens with no page on top. The others check
 * that an onboarding left unfinished is still due for an SDK built anew on the same storage, and
 * that a stored older last-launched version brings up the what's-new page once. Map styles put
 * into StylePacks are cleared after each test.
 */
package kz.fenvivik.flatfy.ui.onboard

import android.Manifest
import android.os.Looper
import android.view.ViewGroup
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.storage.UserStorageKey
import com.mapbox.maps.MapView
import com.mapbox.maps.StylePacks
import java.time.Duration
import kz.fenvivik.flatfy.AppDriver
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.StubServerRule
import kz.fenvivik.flatfy.di.DaggerAppComponent
import kz.fenvivik.flatfy.sdkStorage
import kz.fenvivik.flatfy.ui.main.listing.ListingFragment
import kz.fenvivik.flatfy.ui.main.profile.ProfileFragment
import kz.fenvivik.flatfy.ui.onboard.city.CityOnBoardSheetFragment
import kz.fenvivik.flatfy.ui.onboard.content.steps.language.LanguageOnBoardFragment
import kz.fenvivik.flatfy.ui.update.whatsnew.WhatsNewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @get:Rule
    val stub = StubServerRule()

    @After
    fun clearStyles() = StylePacks.styles.clear()

    @Test
    fun aFirstStartOnboardsIntoTheChosenCountryAndTheNextStartSkipsIt() {
        // Georgia's style with the layer that highlights the chosen city.
        StylePacks.styles[JalvomexMapStyleURLResolver.resolve(BuildConfig.PRODUCT_ENV, Country.GE, MapStyleType.NORMAL, false)] =
            """{"sources": {"jalvomex": {"type": "vector"}}, "layers": [{"id": "geo-highlight-fill", "type": "fill", "source": "jalvomex"}]}"""
        with(AppDriver(onboarded = false)) {
            val onBoard = current as OnBoardFragment
            // Looked up anew on each call, because each step replaces the fragment in the step
            // container.
            fun step() = onBoard.childFragmentManager.findFragmentById(R.id.containerOnBoardStep)!!
            fun choices() = step().view(R.id.containerGeoChoice) as ViewGroup
            // The background is a MapView; its mapboxMap is kept to read the highlight filter
            // later.
            val map = (onBoard.childFragmentManager.findFragmentById(R.id.containerOnBoardBg)!!.requireView() as MapView).mapboxMap
            tap(step().requireView().withText("Georgia")!!)
            // Picking the country moves to the city sheet; the wait also needs more than one city
            // choice in place before one is tapped.
            waitUntil { step() is CityOnBoardSheetFragment && choices().childCount > 1 }
            tap(step().requireView().withText("Batumi")!!)
            // Choosing the city must change the filter of geo-highlight-fill; the test only checks
            // that its JSON contains "41]".
            waitUntil { map.style?.getStyleLayerProperty("geo-highlight-fill", "filter")?.value?.toJson()?.contains("41]") == true }
            // The permissions are granted before the remaining steps, so those steps run with them
            // already held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS,
            )
            // Passes five more steps: the language step by tapping its first choice, every other
            // step by its primary button. Each round waits until a different step is shown or no
            // page is current.
            repeat(5) {
                val shown = step()
                tap(if (shown is LanguageOnBoardFragment) choices().getChildAt(0) else shown.view(R.id.btnPromptPrimary))
                waitUntil { current == null || step() !== shown }
            }
            // After these five rounds no page is left above the main screen.
            assertNull(current)
            tap(main.view(R.id.btnMainJalvomex))
            assertEquals("Country: Georgia", page<ProfileFragment>().text(R.id.btnProfileSettingsCountry))
            tap(main.view(R.id.btnMainListing))
            waitUntil { page<ListingFragment>().text(R.id.tvListingSearch) == "Batumi" }
        }
        // A second driver with onboarded = false on the same storage shows no page once idle, so a
        // finished onboarding is remembered.
        with(AppDriver(onboarded = false)) {
            idle()
            assertNull(current)
        }
    }

    @Test
    fun anOnboardingLeftBeforeItsEndOpensAgainAtTheNextStart() {
        with(AppDriver(onboarded = false)) {
            assertTrue(current is OnBoardFragment)
        }
        // The app's SDK built again, as at the next start, on the same storage.
        assertTrue(DaggerAppComponent.factory().create(RuntimeEnvironment.getApplication()).sdk().appLaunchService.shouldOpenOnboarding)
    }

    @Test
    fun anUpdateFromBeforeTheNewsShowsWhatsNewOnce() {
        // Stores an older last-launched version; the expected title below names 10.0.0.
        sdkStorage().setString(UserStorageKey.LAST_LAUNCHED_VERSION, "9.5.0")
        with(AppDriver(onboarded = false)) {
            // Nothing shows at first; the what's-new page is current only after the main looper
            // has advanced 3 seconds.
            assertNull(current)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val whatsNew = current as WhatsNewFragment
            assertEquals("What's new in version 10.0.0", whatsNew.text(R.id.tvPromptTitle))
            // Its primary button closes it, and after 5 more seconds nothing has opened again.
            tap(whatsNew.view(R.id.btnPromptPrimary))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertNull(current)
        }
    }
}
