/*
 * Holds the mutable state of one opening of the realty form, shared by the validator and the
 * synchronizer: the server's last copy of the listing, the pending formUpdate, one
 * MutableStateFlow per field for the UI to observe, and the option lists whose positions the Int
 * fields hold. The validator writes field states and formUpdate values here. The synchronizer
 * reads formUpdate, passes the server's answer back through setForm, and then calls
 * updatePublishButtonState, because setForm alone leaves the button unchanged.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.AreaUnit
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.ParkingOption
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.domain.model.realtyform.RealtyFormUpdate
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormAddressInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormDescriptionInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormPhone
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Everything one opening of the form holds: the listing as the server last returned it
 * ([form]), what the user has filled in ([formUpdate], sent whole on each save), each field as
 * shown, and the option lists. The country is the one current when the form was opened.
 */
internal class RealtyFormState(
    private val appState: AppState,
    features: RealtyFormFeatures,
) {
    /**
     * Must be a key of LANGUAGES: localeOptions looks it up with getValue, which throws
     * NoSuchElementException for any other country.
     */
    val country: Country = appState.country.value

    /**
     * Stays null until setForm runs, and while it is null the synchronizer skips every autosave.
     */
    var realtyId: Int? = null
    /**
     * Changed only through setForm; updatePublishButtonState reads its draftProgress, so a null
     * form keeps publishing disabled.
     */
    var form: RealtyForm? = null
        private set

    /**
     * Starts as Initial; the synchronizer sets Loading before each save and Failure when a save
     * fails, and setForm sets Success with the server's draft progress.
     */
    val formProgress = MutableStateFlow<DataLoadingState<Int>>(DataLoadingState.Initial())
    val formFailedSteps = MutableStateFlow<List<RealtyFormStep>>(emptyList())
    val formEditError = MutableStateFlow<AppError?>(null)
    val formPublishingState = MutableStateFlow<DataLoadingState<Unit>?>(null)
    val confirmButtonState = MutableStateFlow(RealtyFormConfirmButtonState.PUBLISH_DISABLED)

    // Options. The last count of rooms, bedrooms and bathrooms is the one the user may type.
    val offerTypeOptions: List<ObjectOfferType> = listOf(ObjectOfferType.SALE, ObjectOfferType.RENT)
    val objectTypeOptions: List<ObjectType> = listOf(ObjectType.FLAT, ObjectType.HOUSE)
    /**
     * Fields hold positions into these lists, not counts: roomCountField at position 2 means 3
     * rooms, and a position past the end maps to null through getOrNull.
     */
    val roomCountOptions: MutableList<Int> = mutableListOf(1, 2, 3, 4, 5)
    val bedroomCountOptions: MutableList<Int> = mutableListOf(1, 2, 3, 4)
    val bathroomCountOptions: MutableList<Int> = mutableListOf(1, 2, 3)
    val flatPropertyTypeOptions: List<PropertyType> = listOf(
        PropertyType.FLAT, PropertyType.STUDIO, PropertyType.CUSTOM_LAYOUT, PropertyType.HOTEL_APARTMENT,
        PropertyType.TWO_LEVEL_FLAT, PropertyType.PENTHOUSE,
    )
    val housePropertyTypeOptions: List<PropertyType> = listOf(
        PropertyType.HOUSE, PropertyType.COTTAGE, PropertyType.TOWNHOUSE, PropertyType.DETACHED_HOUSE,
        PropertyType.SEMI_DETACHED_HOUSE, PropertyType.DUPLEX, PropertyType.TRIPLEX, PropertyType.QADREX,
        PropertyType.VILLA, PropertyType.COUNTRY_HOUSE,
    )
    val defaultLandAreaUnit: AreaUnit = AreaUnit.ARE
    val landAreaUnitOptions: List<AreaUnit> = AreaUnit.entries
    val parkingOptions: List<ParkingOption> = ParkingOption.entries
    val sellerTypeOptions: List<RealtySellerType> = listOf(RealtySellerType.OWNER, RealtySellerType.REALTOR)

    /**
     * The languages a description can be written in: the app's own first, then the country's.
     */
    val localeOptions: List<Locale> = (listOf(appState.locale.value.javaLocale.language) + LANGUAGES.getValue(country))
        .distinct()
        .map { Locale(java.util.Locale(it, country.name)) }

    /**
     * The app's offer type is used only when it is SALE or RENT; otherwise it is null and must be
     * chosen. The description map starts with one null entry per locale. With the app in English
     * and the country GE, localeOptions is en, ka, ru, all with region GE, because distinct drops
     * the repeated en.
     */
    var formUpdate = RealtyFormUpdate(
        offerType = appState.objectOfferType.value.takeIf { it in offerTypeOptions },
        objectType = RealtyForm.defaultObjectType,
        propertyType = RealtyForm.defaultObjectType.toPropertyType(),
        geoObjectId = null,
        description = localeOptions.associateWith<Locale, String?> { null }.toMutableMap(),
        sellerType = RealtySellerType.UNKNOWN,
        visiblePhoneIds = emptyList(),
        hiddenRealty = features.isHiddenRealty(),
    )

    // Fields
    val offerTypeField = MutableStateFlow<InputFieldState<Int>>(InputFieldState.Empty())
    val objectTypeField = MutableStateFlow<InputFieldState<Int>>(InputFieldState.Empty())
    val propertyTypeField = MutableStateFlow<InputFieldState<Int>>(InputFieldState.Empty())

    var city: GeoObject? = null
    val cityField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())
    val addressField = MutableStateFlow<InputFieldState<RealtyFormAddressInput>>(InputFieldState.Empty())

    /**
     * Map ids of the houses of the chosen complex.
     */
    var buildingHouses: List<Long> = emptyList()

    /**
     * Non-null only while the address input is a new-build complex; a House or an empty address
     * gives null.
     */
    val building: RealtyFormAddressInput.Building?
        get() = addressField.value.input as? RealtyFormAddressInput.Building

    val constructionYearField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())
    val cadastralNumberField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())
    /**
     * Kept as text. The validator marks the floor with FLOORS_NOT_MATCH when formUpdate's floor
     * number is above its floor count, for example floor 12 of a 9-floor house.
     */
    val floorNumberField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())
    val floorCountField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())
    val roomCountField = MutableStateFlow<InputFieldState<Int>>(InputFieldState.Empty())
    val bedroomCountField = MutableStateFlow<InputFieldState<Int>>(InputFieldState.Empty())
    val bathroomCountField = MutableStateFlow<InputFieldState<Int>>(InputFieldState.Empty())
    /**
     * Kept as typed text; validateAreaInputs parses it and drops any part that does not fit the
     * total. With total 60, living 40 and kitchen 25, living is kept and kitchen fails, since 40 +
     * 25 is more than 60.
     */
    val livingAreaField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())
    val kitchenAreaField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())
    val totalAreaField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())
    val landAreaField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())
    val parkingField = MutableStateFlow<InputFieldState<Int>>(InputFieldState.Empty())
    val ceilingHeightField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())
    val descriptionField = MutableStateFlow<InputFieldState<RealtyFormDescriptionInput>>(InputFieldState.Empty())

    /**
     * Publishing needs at least one photo; otherwise the validator sets photosError, which is held
     * apart because this list carries no field state.
     */
    val synchronizedPhotos = MutableStateFlow<List<RealtyFormImage>>(emptyList())
    val photosError = MutableStateFlow<RealtyFormFieldErrorId?>(null)
    val videoLinkField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())
    val priceField = MutableStateFlow<InputFieldState<Long>>(InputFieldState.Empty())

    /**
     * Holds a position into sellerTypeOptions: 0 means OWNER and 1 means REALTOR.
     */
    val sellerTypeField = MutableStateFlow<InputFieldState<Int>>(InputFieldState.Empty())
    val sellerNameField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())
    /**
     * isAddPhoneAvailable allows at most MAX_PHONES entries, and the validator needs at least one
     * visible phone.
     */
    val phones = MutableStateFlow<List<RealtyFormPhone>>(emptyList())
    /**
     * While this is true, no further phone can be added and updatePublishButtonState leaves the
     * button as it is.
     */
    val isPhoneFieldVisible = MutableStateFlow(false)
    val phoneField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())
    val isOtpFieldVisible = MutableStateFlow(false)
    val otpField = MutableStateFlow<InputFieldState<String>>(InputFieldState.Empty())

    /**
     * A seller whose account has a role (owner, realtor) keeps it; anyone else says which they are.
     */
    val isSellerInfoEditable: Boolean
        get() = appState.user.value?.sellerType.let { it == null || it == RealtySellerType.USER || it == RealtySellerType.UNKNOWN }

    /**
     * The account's role, or the one chosen in the form; UNKNOWN until one is chosen.
     */
    val sellerType: RealtySellerType
        get() = if (isSellerInfoEditable) {
            // No choice, or a position outside the list, gives UNKNOWN; position 1 gives REALTOR.
            sellerTypeField.value.input?.let { sellerTypeOptions.getOrNull(it) } ?: RealtySellerType.UNKNOWN
        } else {
            appState.user.value?.sellerType ?: RealtySellerType.UNKNOWN
        }

    /**
     * Also takes the server's realtyId, so a form whose id was null starts autosaving from this
     * point.
     */
    fun setForm(form: RealtyForm) {
        this.form = form
        realtyId = form.realtyId
        formProgress.value = DataLoadingState.Success(form.draftProgress)
    }

    /**
     * A complex of several houses needs one of them chosen.
     */
    fun isHouseSelectionRequired(): Boolean {
        val building = building ?: return false
        // A complex with 3 houses and no houseId needs a house chosen; a complex with a single
        // house never does, even when houseId is null.
        return building.houseId == null && buildingHouses.size > 1
    }

    fun isAddPhoneAvailable(): Boolean = !isPhoneFieldVisible.value && phones.value.size < MAX_PHONES

    /**
     * Outside adding a phone, the button publishes: enabled once the server finds the draft
     * complete.
     */
    fun updatePublishButtonState() {
        // A running action keeps its LOADING state, and while a phone is being added the button
        // confirms the phone instead of publishing.
        if (isPhoneFieldVisible.value || confirmButtonState.value == RealtyFormConfirmButtonState.LOADING) return
        // Only exactly 100 enables publishing: a progress of 95 keeps it disabled, and so does a
        // form that has not loaded yet.
        confirmButtonState.value = if (form?.draftProgress == COMPLETE) {
            RealtyFormConfirmButtonState.PUBLISH
        } else {
            RealtyFormConfirmButtonState.PUBLISH_DISABLED
        }
    }

    companion object {
        const val MAX_PHONES = 3
        const val COMPLETE = 100

        /**
         * Description languages for each country, placed after the app's own language in
         * localeOptions.
         */
        private val LANGUAGES = mapOf(
            Country.MD to listOf("ro", "ru"),
            Country.RO to listOf("ro"),
            Country.AZ to listOf("az", "ru"),
            Country.GE to listOf("ka", "en", "ru"),
            Country.KZ to listOf("ru", "kk"),
            Country.KG to listOf("ky", "ru"),
            Country.PL to listOf("pl"),
            Country.UA to listOf("uk"),
        )
    }
}
