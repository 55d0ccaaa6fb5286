/*
 * These Robolectric tests cover the add-listing form, driven through AppDriver against the stub
 * server and mostly after signIn. Helpers open the form from the main page, step with its next
 * button, type into InputView fields, pick a city and an address through the search page, and feed
 * photos through a stubbed content resolver and a faked picker result; fillTheForm chains them
 * through every step to the preview. Several tests leave the form with back taps, open it again
 * and check what the draft kept. Others check validation errors and the next button, publishing,
 * the preview's details, photos and map, sign-in from the add button, and the coming-soon page
 * where the form is not offered.
 */
package kz.fenvivik.flatfy.ui.realty

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.jalvomex.domain.model.Image
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import java.io.ByteArrayInputStream
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kz.fenvivik.flatfy.AppDriver
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.StubServerRule
import kz.fenvivik.flatfy.ui.common.components.ui.CheckboxCard
import kz.fenvivik.flatfy.ui.common.components.ui.InputView
import kz.fenvivik.flatfy.ui.geo.country.CountryFragment
import kz.fenvivik.flatfy.ui.main.profile.ProfileFragment
import kz.fenvivik.flatfy.ui.main.profile.realties.ProfileRealtiesFragment
import kz.fenvivik.flatfy.ui.main.profile.realties.published.ProfileRealtyPublishedFragment
import kz.fenvivik.flatfy.ui.map.MapObjectFragment
import kz.fenvivik.flatfy.ui.realty.add.RealtyAddFragment
import kz.fenvivik.flatfy.ui.realty.preview.details.RealtyPreviewDetailsFragment
import kz.fenvivik.flatfy.ui.realty.search.RealtyFormSearchFragment
import kz.fenvivik.flatfy.ui.tba.realty.RealtyFormTbaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RealtyFormTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * Waits for the first step's view and not just for the fragment, so callers can look up step
     * views at once.
     */
    private fun AppDriver.openForm(): RealtyAddFragment {
        tap(main.view(R.id.btnMainAddRealty))
        waitUntil { (current as? RealtyAddFragment)?.view?.findViewById<android.view.View>(R.id.realtyAddStep1) != null }
        return current as RealtyAddFragment
    }

    private fun AppDriver.next(form: RealtyAddFragment) = tap(form.view(R.id.btnRealtyAddNext))

    /**
     * Sets the text through the InputView's inner EditText, then idles so that callers can assert
     * on errors and formatting right after.
     */
    private fun AppDriver.type(form: RealtyAddFragment, id: Int, text: String) {
        (form.view(id) as InputView).editText.setText(text)
        idle()
    }

    /**
     * Tapping the field opens RealtyFormSearchFragment; the query is typed there and the result
     * with exactly this text is tapped, and the wait ends only when the form is back and the field
     * shows that result.
     */
    private fun AppDriver.pick(form: RealtyAddFragment, id: Int, query: String, result: String) {
        tap((form.view(id) as InputView).editText)
        waitUntil { current is RealtyFormSearchFragment }
        val search = current!!
        (search.view(R.id.inputRealtyFormSearch) as EditText).setText(query)
        waitUntil { search.requireView().withText(result) != null }
        tap(search.requireView().withText(result)!!)
        waitUntil { current is RealtyAddFragment && (form.view(id) as InputView).editText.text.toString() == result }
    }

    /** Picks photos with these files at once on the photos step. */
    private fun AppDriver.pickPhotos(form: RealtyAddFragment, vararg files: ByteArray) {
        // Each file gets a content URI numbered from 1 in the order given.
        val photos = files.indices.map { Uri.parse("content://photos/${it + 1}") }
        // Each open gets the file afresh, as on a device: the thumbnail and the upload both read it.
        photos.forEachIndexed { i, uri -> shadowOf(form.requireContext().contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(files[i]) } }
        // Tapping add starts an activity for result; the test answers that intent with RESULT_OK
        // and a ClipData whose first item is the first URI, with the rest added in order, as a
        // multi-pick returns them.
        tap(form.view(R.id.btnRealtyAddPhotoAdd))
        val activity = shadowOf(form.requireActivity())
        val picked = ClipData.newRawUri(null, photos[0]).apply { photos.drop(1).forEach { addItem(ClipData.Item(it)) } }
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        // Waits until the photo list shows one item per file.
        waitUntil { (form.view(R.id.rvRealtyAddPhotos) as RecyclerView).adapter!!.itemCount == files.size }
    }

    /** Fills the open form with a 2-room flat on Abay Ave for sale, with 2 photos, and opens its preview. */
    private fun AppDriver.fillTheForm(form: RealtyAddFragment): Fragment {
        tap(form.view(R.id.checkRealtyAddTypeApartment))
        next(form)
        pick(form, R.id.inputRealtyAddCity, "alm", "Almaty")
        pick(form, R.id.inputRealtyAddAddress, "Abay", "Abay Ave 52, Almaty")
        next(form)
        // The rooms choice "2" is tapped through its parent card.
        tap(form.requireView().withText("2")!!.parent as android.view.View)
        type(form, R.id.inputRealtyAddFloor, "4")
        type(form, R.id.inputRealtyAddFloorCount, "9")
        type(form, R.id.inputRealtyAddTotalArea, "52")
        type(form, R.id.inputRealtyAddDescription, "Sunny flat by the park")
        next(form)
        pickPhotos(form, ByteArray(2_000) { 1 }, ByteArray(2_000) { 1 })
        next(form)
        type(form, R.id.inputRealtyAddPrice, "33000000")
        // The price is shown grouped in threes, so "33000000" reads "33 000 000".
        assertEquals("33 000 000", (form.view(R.id.inputRealtyAddPrice) as InputView).editText.text.toString())
        next(form)
        // One button serves several states: it reads "Confirm phone" once a number is typed, opens
        // the code field when tapped, and reads "Preview" after the code is confirmed.
        val confirm = form.view(R.id.btnRealtyAddNext) as MaterialButton
        tap(form.view(R.id.btnRealtyAddPhoneAdd))
        type(form, R.id.inputRealtyAddPhone, "+77015550000")
        waitUntil { confirm.text == "Confirm phone" && confirm.isEnabled }
        tap(confirm)
        waitUntil { form.view(R.id.inputRealtyAddPhoneOtp).isShown && confirm.isEnabled }
        type(form, R.id.inputRealtyAddPhoneOtp, "1234")
        tap(confirm)
        // Confirming the code must leave two children in the phone group before the preview is
        // offered.
        waitUntil { (form.view(R.id.groupRealtyAddPhones) as android.view.ViewGroup).childCount == 2 }
        waitUntil { confirm.text == "Preview" && confirm.isEnabled }
        tap(confirm)
        waitUntil { current is RealtyPreviewDetailsFragment }
        return current!!
    }

    @Test
    fun aFlatForSaleIsFilledStepByStepPublishedAndFoundInMyListings() = with(AppDriver()) {
        signIn()
        val preview = fillTheForm(openForm())
        waitUntil { preview.text(R.id.tvRealtyPreviewAddressAndUnit) == "Abay Ave 52, Almaty" }
        tap(preview.view(R.id.btnRealtyPreviewPublish))
        // Publishing closes the preview, leaving no page on top of the main screen.
        waitUntil { current == null }

        tap(main.view(R.id.btnMainJalvomex))
        tap(page<ProfileFragment>().view(R.id.tvProfileAccountRealtyObjects))
        val published = (current as ProfileRealtiesFragment).childFragmentManager.fragments.filterIsInstance<ProfileRealtyPublishedFragment>().single()
        // The new listing must then appear, found by its address, among the user's published
        // listings in the profile.
        waitUntil { published.adapterUserRealtiesDetailed.currentList.any { it.address == "Abay Ave 52, Almaty" } }
    }

    @Test
    fun thePreviewShowsTheRoomsAndTheDescriptionOfTheDraft() = with(AppDriver()) {
        signIn()
        val preview = fillTheForm(openForm())
        waitUntil { preview.text(R.id.tvApartmentDetailsDescription) == "Sunny flat by the park" }
        // The unit attribute must read "2-room" for the 2 rooms picked.
        assertNotNull(preview.view(R.id.attrApartmentDetailsUnit).withText("2-room"))
    }

    @Test
    fun aFlatsYearCeilingAndParkingAreKeptInTheDraftAndShownWhenTheFormOpensAgain() = with(AppDriver()) {
        signIn()
        var form = openForm()
        tap(form.view(R.id.checkRealtyAddTypeApartment))
        next(form)
        next(form)
        type(form, R.id.inputRealtyAddConstructionYear, "1998")
        // A non-numeric ceiling height shows "Check the value" and turns the next button off.
        type(form, R.id.inputRealtyAddCeilingHeight, "high")
        assertNotNull(form.view(R.id.inputRealtyAddCeilingHeight).withText("Check the value"))
        assertFalse(form.view(R.id.btnRealtyAddNext).isEnabled)
        // A comma decimal is accepted and comes back as "2.7" when the form opens again.
        type(form, R.id.inputRealtyAddCeilingHeight, "2,7")
        tap(form.view(R.id.groupRealtyAddParking).withText("Underground parking")!!.parent as android.view.View)
        // From the third step, two back taps return to the first step and the third leaves the
        // form.
        repeat(3) { tap(form.view(R.id.btnRealtyAddBack)) }
        waitUntil { current == null }

        form = openForm()
        next(form)
        next(form)
        waitUntil { (form.view(R.id.inputRealtyAddConstructionYear) as InputView).editText.text.toString() == "1998" }
        assertEquals("2.7", (form.view(R.id.inputRealtyAddCeilingHeight) as InputView).editText.text.toString())
        assertTrue((form.view(R.id.groupRealtyAddParking).withText("Underground parking")!!.parent as CheckboxCard).isChecked)
    }

    @Test
    fun twoPhotosPickedAtOnceReachTheServersDraftInTheOrderPicked() = with(AppDriver()) {
        signIn()
        var form = openForm()
        tap(form.view(R.id.checkRealtyAddTypeApartment))
        // Three taps on next reach the photos step, whose four back taps below close the form.
        repeat(3) { next(form) }
        pickPhotos(form, ByteArray(2_000) { 1 }, ByteArray(3_000) { 2 })
        // Waits until both photos have an image at the smallest size, so that both are in the
        // draft before the form is left.
        waitUntil { form.viewModel.form.synchronizedPhotos.value.count { it.image.fit(Image.Size.Smallest) != null } == 2 }
        repeat(4) { tap(form.view(R.id.btnRealtyAddBack)) }
        waitUntil { current == null }

        form = openForm()
        val photos = waitFor { form.viewModel.photosReplace.value.takeIf { it.size == 2 } }
        // The two files differ in size, so downloading each checks that the order is the order
        // picked: 2,000 then 3,000 bytes.
        assertEquals(listOf(2_000, 3_000), photos.map { URL(it.toString()).readBytes().size })
    }

    @Test
    fun aPhotoRemovedWhileItsPlaceIsBeingMadeIsNotInTheServersDraft() = with(AppDriver()) {
        signIn()
        var form = openForm()
        tap(form.view(R.id.checkRealtyAddTypeApartment))
        repeat(3) { next(form) }
        val held = CountDownLatch(1)
        val requests = AtomicInteger()
        // Every stub request waits for the latch and is then counted, so the photo's tap below
        // happens while its first request is still held.
        stub.server.beforeAnswer = { held.await(); requests.incrementAndGet() }
        pickPhotos(form, ByteArray(2_000) { 1 })
        // Taps the only photo in the list while its place is still being made.
        tap((form.view(R.id.rvRealtyAddPhotos) as RecyclerView).getChildAt(0))
        held.countDown()
        // The request after the one that makes the photo's place: its removal, not its file.
        waitUntil { requests.get() >= 2 && form.viewModel.form.synchronizedPhotos.value.isEmpty() }
        repeat(4) { tap(form.view(R.id.btnRealtyAddBack)) }
        waitUntil { current == null }

        form = openForm()
        waitUntil { form.viewModel.loading.value is DataLoadingState.Success }
        // After reopening, once loading succeeds, the draft has no photos.
        assertEquals(emptyList<Uri>(), form.viewModel.photosReplace.value)
    }

    @Test
    fun clearFormKeepsTheObjectTypeAndEmptiesParkingOnTheStepAndInTheSavedDraft() = with(AppDriver()) {
        signIn()
        var form = openForm()
        tap(form.view(R.id.checkRealtyAddTypeApartment))
        // Two taps on next reach the step with parking.
        repeat(2) { next(form) }
        val parking = form.view(R.id.groupRealtyAddParking).withText("Underground parking")!!.parent as CheckboxCard
        tap(parking)
        assertTrue(parking.isChecked)
        // The offer type is noted before clearForm, which is called on the view model's form
        // directly, not through the screen.
        val offerType = form.viewModel.form.offerTypeField.value.input
        form.viewModel.form.clearForm()
        idle()
        assertFalse(parking.isChecked)
        repeat(3) { tap(form.view(R.id.btnRealtyAddBack)) }
        waitUntil { current == null }

        form = openForm()
        // On reopening, the object type is still ticked and the offer type unchanged, while
        // parking stays off.
        waitUntil { (form.view(R.id.checkRealtyAddTypeApartment) as CheckboxCard).isChecked }
        assertEquals(offerType, form.viewModel.form.offerTypeField.value.input)
        repeat(2) { next(form) }
        assertFalse((form.view(R.id.groupRealtyAddParking).withText("Underground parking")!!.parent as CheckboxCard).isChecked)
    }

    @Test
    fun thePreviewPagesThroughTheTwoPhotosOfTheDraft() = with(AppDriver()) {
        signIn()
        val preview = fillTheForm(openForm())
        val pager = preview.view(R.id.pagerRealtyPreviewImages) as ViewPager2
        // The counter reads current over total, so it starts at "1/2" with two pages.
        waitUntil { pager.adapter?.itemCount == 2 && preview.text(R.id.tvPicturesCount) == "1/2" }
        pager.currentItem = 1
        waitUntil { preview.text(R.id.tvPicturesCount) == "2/2" }
    }

    @Test
    fun showOnMapInThePreviewOpensTheDraftsPlace() = with(AppDriver()) {
        signIn()
        val preview = fillTheForm(openForm())
        val show = preview.view(R.id.btnApartmentDetailsOpenSnapshot)
        // Waits for both the click listener and the snapshot image before tapping.
        waitUntil { show.hasOnClickListeners() && (preview.view(R.id.ivApartmentMapSnapshot) as ImageView).drawable != null }
        tap(show)
        // waitFor returns the first non-null value, here the map page, whose title must be the
        // draft's address.
        assertEquals("Abay Ave 52, Almaty", waitFor { current as? MapObjectFragment }.binding.cellMapObject.title)
    }

    @Test
    fun signingInFromAddAListingOpensTheFormAtItsFirstStep() = with(AppDriver()) {
        // Without signIn, add leads to authorization; once authorized, the form must open with its
        // first step shown.
        tap(main.view(R.id.btnMainAddRealty))
        authorize()
        waitUntil { (current as? RealtyAddFragment)?.view?.findViewById<android.view.View>(R.id.realtyAddStep1)?.isShown == true }
    }

    @Test
    fun aWrongAreaOrFloorsKeepTheErrorAndTheNextButtonOff() = with(AppDriver()) {
        signIn()
        val form = openForm()
        // No type is chosen here; two taps on next reach the step with area and floors.
        next(form)
        next(form)
        val next = form.view(R.id.btnRealtyAddNext)
        type(form, R.id.inputRealtyAddTotalArea, "abc")
        assertNotNull(form.view(R.id.inputRealtyAddTotalArea).withText("Check the value"))
        assertFalse(next.isEnabled)
        type(form, R.id.inputRealtyAddTotalArea, "52")
        assertTrue(next.isEnabled)
        // The floor count is set first, so that floor 12 is checked against 9 floors and shows the
        // error.
        type(form, R.id.inputRealtyAddFloorCount, "9")
        type(form, R.id.inputRealtyAddFloor, "12")
        assertTrue(form.view(R.id.inputRealtyAddFloor).withText("The floor is above the floors of the house")!!.isShown)
        assertFalse(next.isEnabled)
    }

    @Test
    fun aDraftLeftHalfWayIsRestoredWhenTheFormOpensAgain() = with(AppDriver()) {
        signIn()
        var form = openForm()
        next(form)
        pick(form, R.id.inputRealtyAddCity, "alm", "Almaty")
        tap(form.view(R.id.btnRealtyAddBack))
        tap(form.view(R.id.btnRealtyAddBack))
        waitUntil { current == null }

        form = openForm()
        next(form)
        waitUntil { (form.view(R.id.inputRealtyAddCity) as InputView).editText.text.toString() == "Almaty" }
    }

    @Test
    fun whereTheFormIsNotOfferedTheComingSoonScreenOpens() = with(AppDriver()) {
        signIn()
        val profile = page<ProfileFragment>()
        tap(profile.view(R.id.btnProfileSettingsCountry))
        // Switching the country to Poland in the profile, after which the profile's add button
        // opens the coming-soon page.
        tap((current as CountryFragment).requireView().withText("Poland")!!)
        waitUntil { current == null }
        tap(profile.view(R.id.btnProfileAccountAddRealty))
        waitUntil { current is RealtyFormTbaFragment }
    }
}
