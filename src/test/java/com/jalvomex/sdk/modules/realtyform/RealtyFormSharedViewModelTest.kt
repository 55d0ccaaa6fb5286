/*
 * Drives the realty form view model through a whole new listing against the SDK from
 * SdkTestFixture: sign-in, filling every required field, one photo, a draft save and publishing.
 * It then checks what the apartment repository holds and which analytics events were sent. The
 * fixture supplies both the sdk and the shared events list. The form steps only start after
 * signIn, and stopServer releases the fixture after each test.
 */
package com.jalvomex.sdk.modules.realtyform

import android.app.Application
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.error.AuthRequestRequireConfirmationException
import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthCredentials
import com.jalvomex.sdk.SdkTestFixture
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealtyFormSharedViewModelTest {

    private val fixture = SdkTestFixture("form_test")
    private val sdk = fixture.sdk
    private val events = fixture.events

    @After
    fun stopServer() = fixture.stop()

    @Test
    fun aNewListingIsFilledSavedAsADraftAndPublished() = runBlocking {
        try {
            // requestSignIn may end by throwing AuthRequestRequireConfirmationException when a
            // code has to be confirmed. That is the expected outcome here, so it is swallowed and
            // the flow goes on to signIn with the code.
            sdk.userRepository.requestSignIn("+77010000000", AuthContactType.PHONE)
        } catch (expected: AuthRequestRequireConfirmationException) {
        }
        sdk.userRepository.signIn(AuthCredentials("+77010000000", AuthContactType.PHONE, 1234))
        val form = sdk.sharedViewModelFactory.createRealtyFormSharedViewModel(RealtyFormAnalytics(sdk.analyticsService))

        // last() collects the whole initialization flow and checks only its final state.
        assertTrue(form.initializeForm(null, Analytics.SourceTag.PROFILE_TAB).last() is DataLoadingState.Success)
        form.setObjectTypeOption(0)
        form.setCity(sdk.geoRepository.getGeoObject(11))
        form.setAddress(GeocodingAutocompleteResult("osm:900001", "Abay Ave 52, Almaty"))
        // The address is waited on for up to 5 s until the field is valid with this exact text.
        // Without the wait, the save below could run while the field is still pending.
        withTimeout(5_000) { form.addressField.first { it.isValid() && it.input?.address == "Abay Ave 52, Almaty" } }
        form.setFloorCount("9")
        // The floor is given as text with a trailing word. The draft check below expects
        // floorNumber 4, so the setter must take the leading number out of the text.
        form.setFloorNumber("4 floor")
        form.setRoomCountOption(1)
        form.setTotalArea("52")
        form.setPrice(33_000_000, Currency.KZT)
        val photo = form.createImage(position = 0, rotateAngle = 0)
        // toList collects the whole upload flow, so the 2,000-byte photo is uploaded before the
        // form is saved.
        form.uploadImage(photo.id, BinaryData(ByteArray(2_000) { 1 })).toList()

        assertTrue(form.saveFormWithoutPosting().last() is DataLoadingState.Success)
        val draft = sdk.apartmentRepository.userRealties.value.single { it.realtyId == form.realtyFormId }
        assertFalse(draft.isPublished)
        // Progress 100 requires every field set above to count as filled.
        assertEquals(100, draft.draftProgress)
        assertEquals(4, draft.floorNumber)

        form.handleConfirmButtonPressed()
        // handleConfirmButtonPressed returns nothing to wait on. Publishing is observed through
        // formPublishingState, whose first non-Loading value must be Success within 5 s.
        assertTrue(withTimeout(5_000) { form.formPublishingState.first { it !is DataLoadingState.Loading } } is DataLoadingState.Success)
        assertTrue(sdk.apartmentRepository.userRealties.value.single { it.realtyId == form.realtyFormId }.isPublished)
        form.deinitialize()
        // events is filled by the analytics service, so it is read under its lock. Only
        // realty_form events are kept, and they must come exactly in the order open, save,
        // publish.
        assertEquals(listOf("realty_form_open", "realty_form_save_archive", "realty_form_publish"), synchronized(events) { events.filter { it.startsWith("realty_form") } })
    }
}
