/*
 * Sets out, with no implementation here, what the apps' listing form screens may call. Each field
 * is a StateFlow of InputFieldState paired with a setter. Choice fields hold an Int position in
 * the options list beside them, as the optionPosition setters show. Loading goes through
 * initializeForm's flow, and publishing goes through handleConfirmButtonPressed or
 * saveFormWithoutPosting. Errors from edits arrive separately on formEditErrors, and members
 * marked internal are for SDK code only.
 */
package com.jalvomex.sdk.modules.realtyform

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.AreaUnit
import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.ParkingOption
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.modules.common.model.DataLoadingProgressiveState
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.common.model.MapCameraTask
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormAddressInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormDescriptionInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormMapCameraChangeResult
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormPhone
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ua.lun.turfkmp.core.LngLatDefinable

/**
 * The "add your listing" form as the apps use it: open it for a new or a saved listing, fill it
 * step by step (each field's state, its options and a setter), then publish it or keep it as a
 * draft. Every change is saved on the server as the user goes.
 */
abstract class RealtyFormSharedViewModel {

    /**
     * Internal, so apps never touch the form state directly and go through the flows and setters
     * below.
     */
    internal abstract val state: RealtyFormState

    /** Loading, then Success once the listing (a new draft when [realtyId] is null) is in the form. */
    abstract fun initializeForm(realtyId: Int?, source: Analytics.SourceTag): Flow<DataLoadingState<Unit>>
    /**
     * Also internal: only SDK code binds the map, giving it a Mapbox style and the map resources.
     */
    internal abstract fun initializeMap(mapboxStyle: MapboxStyle, resources: JalvomexMapResources)
    abstract fun deinitialize()

    abstract val availableCurrencies: List<Currency>
    abstract val phoneVerificationRetryDate: StateFlow<Date>
    /**
     * Nullable, like realtyId in initializeForm, where null starts a new draft.
     */
    abstract val realtyFormId: Int?
    abstract val form: RealtyForm?
    abstract val building: RealtyFormAddressInput.Building?
    abstract val formProgress: StateFlow<DataLoadingState<Int>>
    abstract val formFailedSteps: StateFlow<List<RealtyFormStep>>
    /**
     * These are plain Flows, not StateFlows: edit errors and publishing progress have no current
     * value that a screen can read at any time.
     */
    abstract val formEditErrors: Flow<AppError>
    abstract val formPublishingState: Flow<DataLoadingState<Unit>>
    abstract val isRealtyFormBetaEnabled: Boolean

    // Offer and object type
    abstract val isOfferTypeFieldAvailable: Boolean
    abstract val offerTypeOptions: List<ObjectOfferType>
    abstract val offerTypeField: StateFlow<InputFieldState<Int>>
    /**
     * A null position is accepted here, as in every option setter in this class except
     * setDescriptionLocale.
     */
    abstract fun setOfferTypeOption(optionPosition: Int?)
    abstract val objectTypeOptions: List<ObjectType>
    abstract val objectTypeField: StateFlow<InputFieldState<Int>>
    abstract fun setObjectTypeOption(optionPosition: Int?)

    // Location
    abstract val cityId: Int?
    abstract val cityField: StateFlow<InputFieldState<String>>
    abstract val addressField: StateFlow<InputFieldState<RealtyFormAddressInput>>
    /**
     * Camera moves the form asks of the map; a MapCameraTask is animated unless it says otherwise.
     */
    abstract val mapCameraChanges: Flow<MapCameraTask>
    abstract val mapCameraChangeResult: Flow<RealtyFormMapCameraChangeResult>
    abstract fun setCity(city: GeoObject)
    abstract fun setAddress(autocompleteResult: GeocodingAutocompleteResult)
    /** The map has started moving: the address waits for where it stops. */
    abstract fun delayCoordinatesUpdate()
    /**
     * Called with the point where the map stopped, which ends the wait that delayCoordinatesUpdate
     * began.
     */
    abstract fun setCoordinates(coordinates: LngLatDefinable)

    // Attributes
    abstract val constructionYearField: StateFlow<InputFieldState<String>>
    /**
     * Text fields take the raw input as typed, so their state holds a String, and a rejected value
     * can show as InputFieldState.Invalid with an error beside it.
     */
    abstract fun setConstructionYear(yearInput: String)
    abstract val isCadastralNumberFieldVisible: Boolean
    abstract val cadastralNumberField: StateFlow<InputFieldState<String>>
    abstract fun setCadastralNumber(cadastralNumber: String)
    abstract val floorNumberField: StateFlow<InputFieldState<String>>
    abstract fun setFloorNumber(floorNumberInput: String)
    abstract val floorCountField: StateFlow<InputFieldState<String>>
    abstract fun setFloorCount(floorCountInput: String)
    abstract val roomCountOptions: List<Int>
    abstract val roomCountField: StateFlow<InputFieldState<Int>>
    abstract fun setRoomCountOption(optionPosition: Int?)
    /**
     * Takes a count value, not a position as setRoomCountOption does; the bedroom and bathroom
     * pairs below follow the same split.
     */
    abstract fun changeLastRoomCountOption(value: Int?)
    abstract val bedroomCountOptions: List<Int>
    abstract val bedroomCountField: StateFlow<InputFieldState<Int>>
    abstract fun setBedroomCountOption(optionPosition: Int?)
    abstract fun changeLastBedroomCountOption(value: Int?)
    abstract val bathroomCountOptions: List<Int>
    abstract val bathroomCountField: StateFlow<InputFieldState<Int>>
    abstract fun setBathroomCountOption(optionPosition: Int?)
    abstract fun changeLastBathroomCountOption(value: Int?)
    /**
     * Flats and houses each have their own property type list, but both feed the one
     * propertyTypeField. Its Int is a position, so it only means something against the list that
     * was offered.
     */
    abstract val flatPropertyTypeOptions: List<PropertyType>
    abstract val housePropertyTypeOptions: List<PropertyType>
    abstract val propertyTypeField: StateFlow<InputFieldState<Int>>
    abstract fun setPropertyTypeOption(optionPosition: Int?)
    abstract val livingAreaField: StateFlow<InputFieldState<String>>
    abstract fun setLivingArea(livingAreaInput: String)
    abstract val kitchenAreaField: StateFlow<InputFieldState<String>>
    abstract fun setKitchenArea(kitchenAreaInput: String)
    abstract val totalAreaField: StateFlow<InputFieldState<String>>
    abstract fun setTotalArea(totalAreaInput: String)
    abstract val landAreaField: StateFlow<InputFieldState<String>>
    abstract val landAreaUnit: AreaUnit
    abstract val landAreaUnitOptions: List<AreaUnit>
    /**
     * The area text and its unit are set in one call; landAreaUnit reads the unit in use.
     */
    abstract fun setLandArea(landAreaInput: String, landAreaUnit: AreaUnit)
    abstract val parkingField: StateFlow<InputFieldState<Int>>
    abstract val parkingOptions: List<ParkingOption>
    abstract fun setParkingOption(optionPosition: Int?)
    abstract val ceilingHeightField: StateFlow<InputFieldState<String>>
    abstract fun setCeilingHeight(ceilingHeightInput: String)
    abstract val localeOptions: List<Locale>
    abstract val descriptionField: StateFlow<InputFieldState<RealtyFormDescriptionInput>>
    /**
     * Takes a position in localeOptions and, unlike the option setters above, does not accept
     * null.
     */
    abstract fun setDescriptionLocale(localePosition: Int)
    abstract fun setDescription(description: String)

    // Photos and video
    abstract val photosError: StateFlow<RealtyFormFieldErrorId?>
    abstract val synchronizedPhotos: StateFlow<List<RealtyFormImage>>
    /**
     * Image edits suspend until they are done, unlike the field setters, so callers must run them
     * in a coroutine.
     */
    abstract suspend fun deleteImage(realtyImageId: Int)
    abstract suspend fun rotateImage(realtyImageId: Int, rotateAngle: Int)
    abstract suspend fun reorderImages(realtyImageIds: List<Int>)
    abstract suspend fun createImage(position: Int, rotateAngle: Int): RealtyFormImage
    /**
     * Upload is its own step: it takes an image id and the bytes and reports progress through a
     * DataLoadingProgressiveState flow.
     */
    abstract fun uploadImage(realtyImageId: Int, image: BinaryData): Flow<DataLoadingProgressiveState<Unit>>
    abstract val isVideoLinkFieldVisible: Boolean
    abstract val videoLinkField: StateFlow<InputFieldState<String>>
    abstract fun setVideoLink(videoLinkInput: String)

    // Price
    abstract val priceField: StateFlow<InputFieldState<Long>>
    /**
     * Amount and currency are set together; the field holds only the Long, and getCurrency reads
     * the currency.
     */
    abstract fun setPrice(price: Long?, priceCurrency: Currency)
    abstract fun isCurrencyChangeAvailable(): Boolean
    abstract fun getCurrency(): Currency

    // Contacts
    abstract val isSellerInfoEditable: Boolean
    abstract val sellerTypeOptions: List<RealtySellerType>
    abstract val sellerTypeField: StateFlow<InputFieldState<Int>>
    abstract fun getSellerType(): RealtySellerType
    abstract fun setSellerTypeOption(optionPosition: Int?)
    abstract val sellerNameField: StateFlow<InputFieldState<String>>
    abstract fun setSellerName(sellerNameInput: String)
    abstract val isWhatsappEditingAvailable: Boolean
    /**
     * The phones are a list, kept apart from the single phoneField and phoneOtpField, each of
     * which has its own visibility StateFlow.
     */
    abstract val phones: StateFlow<List<RealtyFormPhone>>
    abstract fun isAddNewPhoneAvailable(): Boolean
    abstract val isPhoneFieldVisible: StateFlow<Boolean>
    abstract val phoneField: StateFlow<InputFieldState<String>>
    abstract val isPhoneOtpFieldVisible: StateFlow<Boolean>
    abstract val phoneOtpField: StateFlow<InputFieldState<String>>
    /**
     * Phone settings are addressed by phone id.
     */
    abstract fun setPhoneVisibility(phoneId: Int, isVisible: Boolean)
    abstract fun setPhoneWhatsappAvailable(phoneId: Int, isWhatsappAvailable: Boolean)
    abstract fun setPhone(phoneInput: String)
    abstract fun setPhoneOtp(otpInput: String)
    abstract fun handleRemoveNewPhoneButtonPressed()
    abstract fun handleAddNewPhoneButtonPressed()
    abstract fun retryVerifyPhone()

    // Publishing
    abstract val confirmButtonState: StateFlow<RealtyFormConfirmButtonState>
    /**
     * Returns nothing, unlike saveFormWithoutPosting, which hands back its own progress flow.
     */
    abstract fun handleConfirmButtonPressed()
    /** Initial, Loading, then Success or Failure: the draft saved without publishing. */
    abstract fun saveFormWithoutPosting(): Flow<DataLoadingState<Unit>>
    abstract fun clearForm()
}
