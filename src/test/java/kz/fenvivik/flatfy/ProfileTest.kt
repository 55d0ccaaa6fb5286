package kz.fenvivik.flatfy

import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.stubserver.StubApiServer
import kz.fenvivik.flatfy.ui.geo.country.CountryFragment
import kz.fenvivik.flatfy.ui.main.profile.ProfileFragment
import kz.fenvivik.flatfy.ui.main.profile.realties.ProfileRealtiesFragment
import kz.fenvivik.flatfy.ui.main.profile.realties.published.ProfileRealtyPublishedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private lateinit var server: StubApiServer

    @Before
    fun startServer() {
        server = StubApiServer.start(System.getProperty("jalvomex.api.port")!!.toInt())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun signInByCodeShowsTheUserAndTheirListingsUntilSignOut() = with(AppDriver()) {
        signIn("9999", "1234") {
            waitUntil { current!!.requireView().withText("The code is wrong") != null }
        }
        val profile = page<ProfileFragment>()
        waitUntil { profile.view(R.id.btnProfileAccount).isShown }
        assertTrue(profile.text(R.id.btnProfileAccount).startsWith("Test User"))
        val preview = profile.view(R.id.rvProfileAccountsRealtyObjects) as RecyclerView
        waitUntil { preview.adapter!!.itemCount == 3 }

        tap(profile.view(R.id.tvProfileAccountRealtyObjects))
        val realties = current as ProfileRealtiesFragment
        val published = realties.childFragmentManager.fragments.filterIsInstance<ProfileRealtyPublishedFragment>().single()
        val list = published.view(R.id.rvProfileRealtyPublished) as RecyclerView
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btnItemProfileRealtyDetailsUnpublish))
        waitUntil { list.adapter!!.itemCount == 0 }

        main.requireActivity().onBackPressedDispatcher.onBackPressed()
        tap(profile.view(R.id.btnProfileSignOut))
        waitUntil { profile.view(R.id.btnProfileAuthorize).isShown && !profile.view(R.id.btnProfileSignOut).isShown }
    }

    @Test
    fun aCountryChosenBecomesTheAppsAndItsCurrencyCanBeToggled() = with(AppDriver()) {
        tap(main.view(R.id.btnMainJalvomex))
        val profile = page<ProfileFragment>()
        tap(profile.view(R.id.btnProfileSettingsCountry))
        val georgia = (current as CountryFragment).requireView().withText("Georgia")
        assertNotNull(georgia)
        tap(georgia!!)
        waitUntil { current == null && profile.text(R.id.btnProfileSettingsCountry) == "Country: Georgia" }

        assertEquals("Currency: USD", profile.text(R.id.btnProfileSettingsCurrency))
        tap(profile.view(R.id.btnProfileSettingsCurrency))
        assertEquals("Currency: ლ", profile.text(R.id.btnProfileSettingsCurrency))
        tap(profile.view(R.id.btnProfileSettingsCurrency))
        assertEquals("Currency: USD", profile.text(R.id.btnProfileSettingsCurrency))
    }
}
