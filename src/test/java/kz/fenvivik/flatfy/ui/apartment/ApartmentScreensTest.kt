/*
 * Drives the app from MainActivity through the listing tab into apartment screens, against a
 * StubApiServer started fresh for each test, and checks what the screens show and where their
 * buttons lead. openFromListing taps the listing tab, the sale tab and the row of an id, then
 * returns the resumed screen; screen finds later screens the same way. All waiting goes through
 * waitFor, which moves the main looper on in 300 ms steps, with short real sleeps so the server's
 * answers can arrive. @After resets the currency settings the tests change and drains late work.
 */
package kz.fenvivik.flatfy.ui.apartment

import kz.fenvivik.flatfy.onboardingPassed
import kz.fenvivik.flatfy.signInToSdk
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.sdk.JalvomexSdk
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.UserStorageKey
import com.jalvomex.stubserver.StubApiServer
import java.time.Duration
import kotlinx.serialization.json.Json
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.core.currency.CurrencyInUse
import kz.fenvivik.flatfy.core.currency.CurrencySettings
import kz.fenvivik.flatfy.core.platform.AndroidPlatformStorage
import kz.fenvivik.flatfy.databinding.FragmentApartmentPrimaryBinding
import kz.fenvivik.flatfy.databinding.FragmentApartmentSecondaryBinding
import kz.fenvivik.flatfy.di.Injection
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.apartment.primary.ApartmentPrimaryFragment
import kz.fenvivik.flatfy.ui.apartment.secondary.ApartmentSecondaryFragment
import kz.fenvivik.flatfy.ui.ask.AskSuccessFragment
import kz.fenvivik.flatfy.ui.ask.layout.AskLayoutFragment
import kz.fenvivik.flatfy.ui.common.components.ui.CellView
import kz.fenvivik.flatfy.ui.common.components.ui.SpecialAttribute
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.gallery.GalleryFragment
import kz.fenvivik.flatfy.ui.gallery.fullscreen.GalleryFullscreenFragment
import kz.fenvivik.flatfy.ui.main.MainFragment
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing
import kz.fenvivik.flatfy.ui.map.MapObjectFragment
import kz.fenvivik.flatfy.ui.phones.PhonesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The apartment screens as a user reaches them: from the listing tab, on the stand-in server's
 * listings (resale 3001 in Almaty, 3011 in Tbilisi; new-build layout 2001).
 */
@RunWith(RobolectricTestRunner::class)
class ApartmentScreensTest {

    private lateinit var server: StubApiServer
    /**
     * A getter rather than a stored value, so each read asks the current application's component
     * for the SDK.
     */
    private val sdk: JalvomexSdk get() = Injection.component(RuntimeEnvironment.getApplication()).sdk()

    @Before
    fun startServer() {
        // The port comes from the jalvomex.api.port system property; if the property is not set,
        // the !! fails before anything starts.
        server = StubApiServer.start(System.getProperty("jalvomex.api.port")!!.toInt())
        onboardingPassed()
    }

    @After
    fun stop() {
        JalvomexApplication.currencySettings = CurrencySettings.default
        JalvomexApplication.currencyInUse = CurrencyInUse.DEFAULT
        // The server stops first. The loop then gives 20 rounds of 25 ms of real time, each
        // followed by an idle, for about half a second in all.
        server.stop()
        // Sections still inflating in the background land while their screen is still shown.
        repeat(20) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun resaleListingShowsItsPriceItsMapAndCallOpensThePhones() {
        val main = start()
        val screen = main.openFromListing<ApartmentSecondaryFragment>(ApartmentId(3001, ApartmentType.SECONDARY_MARKET))
        val binding = screen.binding
        // Only part of the price is matched, so text around the digits does not matter.
        waitFor("price") { binding.tvApartmentDetailsPrice.title?.takeIf { "38 000 000" in it } }
        assertTrue(binding.tvApartmentAddressAndUnit.text.contains("Al-Farabi Ave 120, Almaty"))
        // The seller's section is inflated into the details and filled from the server.
        waitFor("seller") { binding.containerApartmentDetails.children.filterIsInstance<CellView>().firstOrNull { it.subtitle == "Aigul" } }

        // The map snapshot comes through the object map; its button opens the listing on the map.
        waitFor("map snapshot") {
            // The click listener is part of the condition, so the click is never sent to a button
            // that has no listener yet.
            binding.containerApartmentDetails.findViewById<View>(R.id.btnApartmentDetailsOpenSnapshot)?.takeIf { it.hasOnClickListeners() }
        }.performClick()
        val map = main.screen<MapObjectFragment>().binding
        assertEquals("Al-Farabi Ave 120, Almaty", map.cellMapObject.title)
        map.btnMapObjectBack.performClick()
        // After Back the apartment screen is looked up again rather than reusing the earlier
        // binding, so the check reads whatever view the screen has once it is back.
        waitFor("seller again") {
            main.screen<ApartmentSecondaryFragment>().binding.containerApartmentDetails.children.filterIsInstance<CellView>().firstOrNull { it.subtitle == "Aigul" }
        }

        val leadButtons = main.screen<ApartmentSecondaryFragment>().binding.containerApartmentDetailsLeadButtons
        val call = waitFor("call button") {
            leadButtons.children.filterIsInstance<MaterialButton>().firstOrNull { it.text == "Call" }
        }
        call.performClick()
        val phones = main.screen<PhonesFragment>().binding.rvListScreen
        waitFor("phone") { phones.texts().firstOrNull { it == "+77011110001" } }
    }

    @Test
    fun theCurrencyToggleShowsThePriceInTheOtherCurrency() {
        // A rate of 2.7 between dollars and lari, so the 240 000 dollars of listing 3011 become
        // 240 000 × 2.7 = 648 000 lari after the toggle.
        JalvomexApplication.currencySettings = CurrencySettings(Currency.USD, Currency.GEL, 2.7)
        // Georgia, chosen at an earlier start.
        UserStorage(AndroidPlatformStorage(RuntimeEnvironment.getApplication(), "jalvomex_sdk"), Json)
            .set(UserStorageKey.COUNTRY, Country.serializer(), Country.GE)
        // The country is written to the SDK's storage before start, so the app begins with
        // Georgia, where listing 3011 is.
        val screen = start().openFromListing<ApartmentSecondaryFragment>(ApartmentId(3011, ApartmentType.SECONDARY_MARKET))
        val binding: FragmentApartmentSecondaryBinding = screen.binding
        waitFor("price in dollars") { binding.tvApartmentDetailsPrice.title?.takeIf { it == "$240 000" } }

        binding.btnApartmentDetailsCurrencyNotUsd.performClick()

        waitFor("price in lari") { binding.tvApartmentDetailsPrice.title?.takeIf { it == "648 000 ₾" } }
        assertTrue(binding.btnApartmentDetailsCurrencyNotUsd.isSelected)
    }

    @Test
    fun newBuildLayoutShowsItsFiguresAndKeepsItsHeart() {
        // Signed in before start, so the heart toggles at once; in BuildingScreenTest a signed-out
        // tap on a heart first opens the sign-in screen.
        signInToSdk()
        val main = start()
        val id = ApartmentId(2001, ApartmentType.PRIMARY_MARKET)
        // A var, because the screen opened again below comes with its own binding.
        var binding: FragmentApartmentPrimaryBinding = main.openFromListing<ApartmentPrimaryFragment>(id).binding
        waitFor("price per m²") { binding.tvApartmentDetailsPrice.subtitle?.takeIf { "600 000" in it } }
        val floors = waitFor("floors") { binding.root.findViewById<SpecialAttribute>(R.id.attrApartmentDetailsFloor) }
        assertTrue(floors.texts().any { it == "Block 1: 12 floors, Block 2: 16 floors" })
        assertEquals(false, binding.btnApartmentDetailsFavorite.isFavorite)

        binding.btnApartmentDetailsFavorite.performClick()
        waitFor("heart") { binding.btnApartmentDetailsFavorite.isFavorite.takeIf { it } }
        binding.btnApartmentDetailsBack.performClick()
        // Lets the way back finish before the listing is used again.
        idle()

        binding = main.openFromListing<ApartmentPrimaryFragment>(id).binding
        waitFor("kept heart") { binding.btnApartmentDetailsFavorite.isFavorite.takeIf { it } }
        // Checks the SDK's repository as well, so the heart is shown to be kept in data and not
        // only on the button.
        assertTrue(id in sdk.apartmentRepository.favoriteApartmentsIds.value)
    }

    @Test
    fun aQuestionAboutALayoutIsSentOnlyOnceTheFormIsFilled() {
        val main = start()
        val binding = main.openFromListing<ApartmentPrimaryFragment>(ApartmentId(2001, ApartmentType.PRIMARY_MARKET)).binding
        val buttons = waitFor("lead buttons") {
            binding.containerApartmentDetailsLeadButtons.children.filterIsInstance<MaterialButton>().toList().takeIf { b -> b.any { it.text == "Call" } }
        }
        // CALL, MESSAGE, SHARE from the left: the message button stands just before the call one.
        buttons[buttons.indexOfFirst { it.text == "Call" } - 1].performClick()
        val form = main.screen<AskLayoutFragment>().binding
        form.inputAskLayoutFormPhone.setText("+77010000000")
        form.inputAskLayoutFormQuestion.setText("Is it still for sale?")
        idle()
        // The name is still empty, so a phone and a question alone leave Send disabled.
        assertFalse(form.btnAskLayoutFormSend.isEnabled)

        form.inputAskLayoutFormName.setText("Aidana")
        waitFor("send button") { form.btnAskLayoutFormSend.takeIf { it.isEnabled } }.performClick()
        // singleOrNull stays null while the server holds zero or several messages, so a question
        // sent twice also ends in failure here.
        val message = waitFor("question on the server") { server.messages.singleOrNull() }
        // The message's text doubles as the failure message, so a mismatch shows what was sent.
        assertTrue(message.toString(), "Is it still for sale?" in message.toString() && "2001" in message.toString())
        // The form closes and the "question sent" screen stays until Done.
        val success = main.screen<AskSuccessFragment>()
        idle()
        // An identity check: after a further idle, the success screen is still the very fragment
        // on top and has not been replaced.
        assertTrue(main.currentFragment === success)
        success.requireView().findViewById<View>(R.id.btnAskSuccessDone).performClick()
        waitFor("layout again") { main.currentFragment as? ApartmentPrimaryFragment }
    }

    @Test
    fun aPhotoOpensTheGalleryAndItsFullScreenPhotos() {
        val main = start()
        val binding = main.openFromListing<ApartmentSecondaryFragment>(ApartmentId(3001, ApartmentType.SECONDARY_MARKET)).binding
        // The sections are in before the photo is tapped.
        waitFor("seller") { binding.containerApartmentDetails.children.filterIsInstance<CellView>().firstOrNull { it.subtitle == "Aigul" } }
        val pager = binding.pagerApartmentImages
        // findViewHolderForAdapterPosition returns null until the pager's list has laid out its
        // first page.
        val firstPhoto = waitFor("photo") { pager.recycler().findViewHolderForAdapterPosition(0)?.itemView }
        firstPhoto.performClick()

        val photos = main.screen<GalleryFragment>().binding.rvListScreen
        // The part of the counter after the last "/" is the total, so "1/7" gives 7; the gallery
        // must hold that many photos.
        val total = binding.tvPicturesCount.text.split("/").last().toInt()
        assertEquals(total, photos.adapter!!.itemCount)
        // Position 1 is the second photo; the full-screen pager is expected to open on that same
        // index.
        waitFor("gallery photo") { photos.findViewHolderForAdapterPosition(1)?.itemView }.performClick()

        val fullscreen = main.screen<GalleryFullscreenFragment>().binding.pagerGalleryFullscreen
        waitFor("full-screen pager") { fullscreen.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(1, fullscreen.currentItem)
        fullscreen.currentItem = 2
        idle()
        assertEquals(2, fullscreen.currentItem)
    }

    private fun start(): MainFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // single fails unless the activity's manager holds exactly one fragment, the MainFragment
        // whose child manager hosts the later screens.
        return activity.supportFragmentManager.fragments.single() as MainFragment
    }

    /** Opens the listing's sale tab and taps the row of [id]. */
    private inline fun <reified F : Fragment> MainFragment.openFromListing(id: ApartmentId): F {
        requireView().findViewById<View>(R.id.btnMainListing).performClick()
        waitFor("sale tab") {
            requireView().findViewById<ViewGroup>(R.id.containerMainListingTabs)?.children
                ?.firstOrNull { (it as? TabListing)?.tabType == ListingTabType.SALE }
        }.performClick()
        // Searches every nested fragment and keeps only lists that are on screen and use the
        // apartments adapter, so a hidden pager page is skipped. The result is that list and the
        // id's position in it; the wait goes on while the id is absent (index -1).
        val (list, position) = waitFor("listing row $id") {
            allFragments().mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rvListingPage) }
                .filter { it.isShown && it.adapter is AdapterApartmentsListing }
                .firstNotNullOfOrNull { list ->
                    val rows = (list.adapter as AdapterApartmentsListing).currentList
                    rows.indexOfFirst { (it as Apartment).id == id }.takeIf { it >= 0 }?.let { list to it }
                }
        }
        // Scrolls first, because an off-screen row has no view holder and the wait below would
        // time out.
        list.scrollToPosition(position)
        waitFor("row view") { list.findViewHolderForAdapterPosition(position)?.itemView }.performClick()
        return screen()
    }

    /**
     * lastOrNull with isResumed picks the last resumed F in the main fragment's child manager, so
     * an older screen of the same type beneath it is passed over.
     */
    private inline fun <reified F : Fragment> MainFragment.screen(): F =
        waitFor(F::class.simpleName!!) { childFragmentManager.fragments.lastOrNull { it is F && it.isResumed } as F? }

    private fun Fragment.allFragments(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.allFragments() }

    /**
     * ViewPager2 keeps its pages in a RecyclerView that is its first child; this reaches it so
     * page view holders can be read.
     */
    private fun ViewPager2.recycler() = getChildAt(0) as RecyclerView

    /**
     * A Button is a TextView, so button labels are gathered too; views of other kinds add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> children.flatMap { it.texts() }.toList()
        else -> emptyList()
    }

    /**
     * Runs the main looper's due tasks while moving its clock 300 ms ahead, so delayed posts fire
     * without real waiting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** Lets the app work (the main looper and the server's answers) until [find] finds something. */
    private fun <T : Any> waitFor(what: String, find: () -> T?): T {
        // At most 300 tries. Each moves the looper 300 ms and sleeps 20 ms of real time for the
        // server, which is about 6 s of real sleep before failing.
        repeat(300) {
            idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        fail("No $what")
        // fail always throws; this line only gives the function an ending the compiler accepts.
        throw AssertionError()
    }
}
