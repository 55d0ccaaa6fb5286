/*
 * Checks RealtyFormValidator alone, built over a RealtyFormState and RealtyFormFeatures made from
 * RealtyFormTestParts. Each test writes into the state's formUpdate or field flows, calls one
 * validator method, and reads back field states, formFailedSteps and the analytics events the
 * validator sent. The validator reports by writing into that shared state, not by return values,
 * so assertions read the state.
 */
package com.jalvomex.sdk.modules.realtyform

import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormFeatures
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormSynchronizer
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormValidator
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RealtyFormValidatorTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts with fresh parts, an
     * empty formUpdate and an empty parts.events.
     */
    private val parts = RealtyFormTestParts(port = 1)
    private val features = RealtyFormFeatures(parts.appConfig, parts.appState, parts.appFeaturesService)
    private val state = RealtyFormState(parts.appState, features)
    private val validator = RealtyFormValidator(
        state, features, RealtyFormSynchronizer(state, parts.apiService), RealtyFormAnalytics(parts.analyticsService),
    )

    @Test
    fun anEmptyFormFailsEveryStepWithRequiredFields() {
        // With nothing set, every step that has a required field lands in formFailedSteps, in step
        // order.
        validator.validateRequiredFields()

        assertEquals(
            listOf(RealtyFormStep.LOCATION, RealtyFormStep.ATTRIBUTES, RealtyFormStep.PHOTO, RealtyFormStep.PRICE, RealtyFormStep.CONTACTS),
            state.formFailedSteps.value,
        )
        // Price is marked invalid with a null value, since nothing was entered.
        assertEquals(InputFieldState.Invalid<Long>(null, RealtyFormFieldErrorId.REQUIRED_FIELD), state.priceField.value)
        assertEquals(RealtyFormFieldErrorId.PHOTOS_REQUIRED, state.photosError.value)
    }

    @Test
    fun aFloorAboveTheFloorCountFailsTheAttributes() {
        // Floor 12 of 9 floors. Area and room count are filled so that the floor mismatch is the
        // ATTRIBUTES error under test.
        state.formUpdate.floorNumber = 12
        state.formUpdate.floorCount = 9
        state.formUpdate.area = 50.0
        state.formUpdate.roomCount = 2

        validator.validateRequiredFields()

        assertTrue(RealtyFormStep.ATTRIBUTES in state.formFailedSteps.value)
        assertEquals(RealtyFormFieldErrorId.FLOORS_NOT_MATCH, (state.floorNumberField.value as InputFieldState.Invalid).error)
    }

    @Test
    fun moreBedroomsThanRoomsAreNotKept() {
        // Room position 1 becomes roomCount 2. The bedroom choice at position 2 is refused:
        // bedroomCount stays null, the field keeps 2 with ROOMS_NOT_MATCH, and exactly one
        // field-error event is sent.
        validator.validateRoomsCount(roomCountOptionPosition = 1, bedroomCountOptionPosition = 2)

        assertEquals(2, state.formUpdate.roomCount)
        assertNull(state.formUpdate.bedroomCount)
        assertEquals(InputFieldState.Invalid<Int>(2, RealtyFormFieldErrorId.ROOMS_NOT_MATCH), state.bedroomCountField.value)
        assertEquals(listOf(RealtyFormAnalytics.REALTY_FORM_FIELD_ERROR), parts.events)
    }

    @Test
    fun livingAndKitchenTogetherMustFitInTheTotalArea() {
        // The area texts are read loosely: "50 m²" gives 50.0 and "15,5" a comma decimal. With 40
        // + 15.5 = 55.5 over the 50 total, the kitchen value is kept out of formUpdate and marked,
        // while the living area alone fits and is kept.
        state.totalAreaField.value = InputFieldState.Filled("50 m²")
        state.livingAreaField.value = InputFieldState.Filled("40")
        state.kitchenAreaField.value = InputFieldState.Filled("15,5")

        validator.validateAreaInputs()

        assertEquals(50.0, state.formUpdate.area)
        assertEquals(40.0, state.formUpdate.livingArea)
        assertNull(state.formUpdate.kitchenArea)
        assertEquals(InputFieldState.Invalid("15,5", RealtyFormFieldErrorId.AREAS_NOT_MATCH), state.kitchenAreaField.value)
    }

    @Test
    fun videoLinksAreYoutubeOrVimeoVideos() {
        // YouTube watch links may carry extra query parameters, and youtu.be short links pass.
        // Another host is refused even with a YouTube-style v= parameter, and so is a video id of
        // the wrong shape such as "short".
        assertTrue(validator.isValidVideoLink("https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=30"))
        assertTrue(validator.isValidVideoLink("https://youtu.be/dQw4w9WgXcQ"))
        assertTrue(validator.isValidVideoLink("https://vimeo.com/76979871"))
        assertFalse(validator.isValidVideoLink("https://example.com/watch?v=dQw4w9WgXcQ"))
        assertFalse(validator.isValidVideoLink("https://www.youtube.com/watch?v=short"))
    }
}
