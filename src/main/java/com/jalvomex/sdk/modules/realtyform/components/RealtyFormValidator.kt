package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.analytics.generated.Analytics.ErrorField
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep
import com.jalvomex.sdk.modules.realtyform.usecase.RealtyFormShowFieldErrorUseCase
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The form's rules that span fields: bedrooms within rooms, parts of the area within the whole,
 * the floor within the house's floors, what must be filled before publishing, and what a video
 * link may be.
 */
internal class RealtyFormValidator(
    private val state: RealtyFormState,
    private val features: RealtyFormFeatures,
    private val synchronizer: RealtyFormSynchronizer,
    override val analytics: RealtyFormAnalytics,
) : RealtyFormShowFieldErrorUseCase {

    /**
     * Takes the chosen positions (the field's current one for a position not given) into the
     * form. There can't be more bedrooms than rooms: then the bedroom field shows
     * ROOMS_NOT_MATCH and its count is not kept.
     */
    fun validateRoomsCount(
        roomCountOptionPosition: Int? = state.roomCountField.value.input,
        bedroomCountOptionPosition: Int? = state.bedroomCountField.value.input,
    ) {
        val roomCount = roomCountOptionPosition?.let { state.roomCountOptions.getOrNull(it) }
        val bedroomCount = bedroomCountOptionPosition?.let { state.bedroomCountOptions.getOrNull(it) }
        state.roomCountField.value = roomCountOptionPosition.toField()
        state.formUpdate.roomCount = roomCount

        if (roomCount != null && bedroomCount != null && bedroomCount > roomCount) {
            showFieldError(state.bedroomCountField, bedroomCountOptionPosition, RealtyFormFieldErrorId.ROOMS_NOT_MATCH, ErrorField.ATTRIBUTES)
            state.formUpdate.bedroomCount = null
        } else {
            state.bedroomCountField.value = bedroomCountOptionPosition.toField()
            state.formUpdate.bedroomCount = bedroomCount
        }
        synchronizer.sendFormSyncEvent()
    }

    /**
     * Takes the area fields' texts into the form. The living and the kitchen area each, and both
     * together, must fit in the total area; a part that does not shows AREAS_NOT_MATCH and is not
     * kept. A field whose text has no number is left as it is.
     */
    fun validateAreaInputs() {
        val total = parseArea(state.totalAreaField.value.input)
        val living = parseArea(state.livingAreaField.value.input)
        val kitchen = parseArea(state.kitchenAreaField.value.input)

        if (total != null) {
            state.totalAreaField.value = InputFieldState.Filled(state.totalAreaField.value.input)
        }
        state.formUpdate.area = total

        val livingFits = total == null || living == null || living <= total
        val kitchenFits = total == null || kitchen == null || kitchen <= total &&
            (living == null || !livingFits || living + kitchen <= total)
        state.formUpdate.livingArea = takeArea(state.livingAreaField, living, livingFits)
        state.formUpdate.kitchenArea = takeArea(state.kitchenAreaField, kitchen, kitchenFits)
        synchronizer.sendFormSyncEvent()
    }

    /**
     * Marks every required field left empty, and a floor above the house's floor count, and lists
     * the steps they are in (in step order) as the form's failed steps; a field already showing an
     * error fails its step too.
     */
    fun validateRequiredFields() {
        val failed = mutableSetOf<RealtyFormStep>()
        val update = state.formUpdate

        if (features.isOfferTypeFieldAvailable() && (update.offerType == null || update.offerType == ObjectOfferType.UNKNOWN)) {
            failed += RealtyFormStep.OFFER_TYPE
            state.offerTypeField.value = InputFieldState.Invalid(null, RealtyFormFieldErrorId.REQUIRED_FIELD)
        }
        if (update.objectType == ObjectType.UNKNOWN) {
            failed += RealtyFormStep.OBJECT_TYPE
            state.objectTypeField.value = InputFieldState.Invalid(null, RealtyFormFieldErrorId.REQUIRED_FIELD)
        }

        if (require(state.cityField, update.geoObjectId != null)) failed += RealtyFormStep.LOCATION
        if (require(state.addressField, state.addressField.value.isValid() && !state.isHouseSelectionRequired())) {
            failed += RealtyFormStep.LOCATION
        }

        val floorNumber = update.floorNumber
        val floorCount = update.floorCount
        val floorsMatch = floorNumber == null || floorCount == null || floorNumber <= floorCount
        if (!floorsMatch) {
            state.floorNumberField.value = InputFieldState.Invalid(state.floorNumberField.value.input, RealtyFormFieldErrorId.FLOORS_NOT_MATCH)
        }
        val attributes = listOf(
            !floorsMatch,
            require(state.totalAreaField, update.area != null),
            update.objectType == ObjectType.FLAT && require(state.roomCountField, update.roomCount != null),
            update.objectType == ObjectType.FLAT && require(state.floorNumberField, update.floorNumber != null),
            listOf(
                state.constructionYearField, state.cadastralNumberField, state.floorNumberField, state.floorCountField,
                state.livingAreaField, state.kitchenAreaField, state.totalAreaField, state.landAreaField, state.ceilingHeightField,
            ).any { it.value is InputFieldState.Invalid },
            state.bedroomCountField.value is InputFieldState.Invalid,
        )
        if (attributes.any { it }) failed += RealtyFormStep.ATTRIBUTES

        if (state.synchronizedPhotos.value.isEmpty()) {
            state.photosError.value = RealtyFormFieldErrorId.PHOTOS_REQUIRED
            failed += RealtyFormStep.PHOTO
        }
        if (state.videoLinkField.value is InputFieldState.Invalid) failed += RealtyFormStep.PHOTO

        if (require(state.priceField, update.price != null)) failed += RealtyFormStep.PRICE

        val contacts = listOf(
            state.isSellerInfoEditable && require(state.sellerTypeField, state.sellerType != RealtySellerType.UNKNOWN),
            state.isSellerInfoEditable && require(state.sellerNameField, !update.sellerName.isNullOrBlank()),
            require(state.phoneField, state.phones.value.any { it.isVisible }),
        )
        if (contacts.any { it }) failed += RealtyFormStep.CONTACTS

        state.formFailedSteps.value = RealtyFormStep.entries.filter { it in failed }
    }

    fun isValidVideoLink(videoLink: String): Boolean = VIDEO_LINK.matches(videoLink.trim())

    /**
     * True (the field failed) when [isFilled] is false; the field then shows REQUIRED_FIELD.
     */
    private fun <T> require(field: MutableStateFlow<InputFieldState<T>>, isFilled: Boolean): Boolean {
        if (isFilled) return false
        field.value = InputFieldState.Invalid(field.value.input, RealtyFormFieldErrorId.REQUIRED_FIELD)
        return true
    }

    private fun takeArea(field: MutableStateFlow<InputFieldState<String>>, area: Double?, fits: Boolean): Double? {
        if (area == null) return null
        if (!fits) {
            showFieldError(field, field.value.input, RealtyFormFieldErrorId.AREAS_NOT_MATCH, ErrorField.ATTRIBUTES)
            return null
        }
        field.value = InputFieldState.Filled(field.value.input)
        return area
    }

    private fun Int?.toField(): InputFieldState<Int> = if (this == null) InputFieldState.Empty() else InputFieldState.Filled(this)

    /**
     * "52,5 m²" reads as 52.5 (and "2,7" of a ceiling as 2.7).
     */
    fun parseArea(input: String?): Double? =
        input?.replace(',', '.')?.filter { it.isDigit() || it == '.' }?.toDoubleOrNull()

    companion object {
        /**
         * A YouTube video (watch, shorts, embed or youtu.be link) or a Vimeo one.
         */
        private val VIDEO_LINK = Regex(
            "https?://(www\\.|m\\.)?(youtube\\.com/(watch\\?v=|shorts/|embed/)[\\w-]{11}|youtu\\.be/[\\w-]{11}|vimeo\\.com/\\d+)([?&#/]\\S*)?",
            RegexOption.IGNORE_CASE,
        )
    }
}
