/*
 * Drives the profile tab through AppDriver. One test signs in with a wrong code and then the right
 * one, opens the account's listings, unpublishes one and signs out. The other chooses a country,
 * toggles its currency and checks that listing prices follow. Each test has its own stub server
 * and an onboarded AppDriver. Screens fill from server answers, so texts and visibility are read
 * only after waiting.
 */
package kz.fenvivik.flatfy

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.main.listing.ListingFragment
import kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsFragment
import kz.fenvivik.flatfy.ui.main.profile.ProfileFragment
import kz.fenvivik.flatfy.ui.main.profile.realties.ProfileRealtiesFragment
import kz.fenvivik.flatfy.ui.main.profile.realties.published.ProfileRealtyPublishedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun signInByCodeShowsTheUserAndTheirListingsUntilSignOut() = with(AppDriver()) {
        // "9999" is wrong, so the callback waits for the error text before "1234" is typed.
        // authorize calls it only for codes other than "1234".
        signIn("9999", "1234") {
            waitUntil { current!!.requireView().withText("The code is wrong") != null }
        }
        val profile = page<ProfileFragment>()
        waitUntil { profile.view(R.id.btnProfileAccount).isShown }
        assertTrue(profile.text(R.id.btnProfileAccount).startsWith("Test User"))
        val preview = profile.view(R.id.rvProfileAccountsRealtyObjects) as RecyclerView
        // The preview must show three of the user's realties.
        waitUntil { preview.adapter!!.itemCount == 3 }

        tap(profile.view(R.id.tvProfileAccountRealtyObjects))
        val realties = current as ProfileRealtiesFragment
        val published = realties.childFragmentManager.fragments.filterIsInstance<ProfileRealtyPublishedFragment>().single()
        val list = published.view(R.id.rvProfileRealtyPublished) as RecyclerView
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        // Unpublishing the item at position 0 must leave the published list empty.
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btnItemProfileRealtyDetailsUnpublish))
        waitUntil { list.adapter!!.itemCount == 0 }

        // Backs out of the realties screen so that the profile's sign-out button can be tapped.
        main.requireActivity().onBackPressedDispatcher.onBackPressed()
        tap(profile.view(R.id.btnProfileSignOut))
        // Signed out means the authorize button shows and the sign-out button is hidden.
        waitUntil { profile.view(R.id.btnProfileAuthorize).isShown && !profile.view(R.id.btnProfileSignOut).isShown }
    }

    @Test
    fun aCountryChosenBecomesTheAppsAndItsCurrencyCanBeToggled() = with(AppDriver()) {
        chooseCountry("Georgia")
        val profile = page<ProfileFragment>()

        // Georgia starts in USD, and each tap swaps to the local currency symbol and back.
        assertEquals("Currency: USD", profile.text(R.id.btnProfileSettingsCurrency))
        tap(profile.view(R.id.btnProfileSettingsCurrency))
        assertEquals("Currency: ლ", profile.text(R.id.btnProfileSettingsCurrency))
        tap(profile.view(R.id.btnProfileSettingsCurrency))
        assertEquals("Currency: USD", profile.text(R.id.btnProfileSettingsCurrency))

        // The listing moves to the country's first city; its prices follow the server's rate.
        tap(profile.view(R.id.btnProfileSettingsCurrency))
        // The third tap before this left the local currency on, which is the currency the listing
        // prices below are shown in.
        tap(main.view(R.id.btnMainListing))
        val listing = page<ListingFragment>()
        // Choosing the country moves the listing search to its city, which arrives asynchronously.
        waitUntil { listing.text(R.id.tvListingSearch) == "Tbilisi" }
        val tabs = listing.view(R.id.containerMainListingTabs) as LinearLayout
        // Waits for two tabs with a non-zero count on the second before tapping it, so the tap
        // opens a page that has rows.
        waitUntil { tabs.childCount == 2 && (tabs.getChildAt(1) as TabListing).count > 0 }
        tap(tabs.getChildAt(1))
        val list = listing.childFragmentManager.fragments.filterIsInstance<ApartmentsFragment>().single().view(R.id.rvListingPage) as RecyclerView
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        // The cheapest first: $150 000 at the server's 0.37 dollars a lari.
        assertEquals("405 405 ₾", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvApartmentBigPrice).text)
    }
}
