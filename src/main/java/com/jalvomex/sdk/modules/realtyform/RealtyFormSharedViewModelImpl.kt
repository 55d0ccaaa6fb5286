/*
 * Backs the realty listing form: every setter parses one user input, writes the display value into
 * a field StateFlow on the shared `state` and the parsed value into `state.formUpdate`, then
 * either calls `synchronizer.sendFormSyncEvent()` or hands off to `validator`, which was built
 * with the same synchronizer. All components come from one factory and share a single `state`
 * object, so location, contacts and image work is delegated to controllers that read and write the
 * same data. The init block starts two long-lived subscriptions under their own SupervisorJob, and
 * `deinitialize` cancels it. Publishing first validates the required fields locally, then saves
 * `formUpdate` through the API, publishes, and refreshes the user and their realties.
 */
package com.jalvomex.sdk.modules.realtyform

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.Analytics.ErrorField
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.error.ValidationError
import com.jalvomex.domain.extensions.appError
import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.AreaUnit
import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.ParkingOption
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.Url
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.domain.model.realtyform.RealtyFormUpdate
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.modules.apartment.usecase.SyncUserRealtiesUseCase
import com.jalvomex.sdk.modules.common.model.DataLoadingProgressiveState
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.common.model.MapCameraTask
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormComponentsFactory
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormContactsController
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormImagesController
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormInitializer
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormLocationController
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormSynchronizer
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormValidator
import com.jalvomex.sdk.modules.realtyform.map.RealtyFormMap
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormAddressInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormDescriptionInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormMapCameraChangeResult
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormPhone
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep
import com.jalvomex.sdk.modules.realtyform.usecase.RealtyFormShowFieldErrorUseCase
import com.jalvomex.sdk.modules.user.usecase.SyncUserUseCase
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.AppFeaturesService
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ua.lun.turfkmp.core.LngLatDefinable

internal class RealtyFormSharedViewModelImpl(
    componentsFactory: RealtyFormComponentsFactory,
    userRepository: UserRepository,
    jalvomexMapFactory: JalvomexMapFactory,
    override val appState: AppState,
    override val apiService: JalvomexApiService,
    override val appFeaturesService: AppFeaturesService,
    override val analytics: RealtyFormAnalytics,
    private val coroutineScope: CoroutineScope,
) : RealtyFormSharedViewModel(), SyncUserUseCase, SyncUserRealtiesUseCase, RealtyFormShowFieldErrorUseCase {

    /**
     * Set to SEARCH_SUGGESTION by `setAddress` and to MAP by `setCoordinates`, so it holds
     * whichever of the two ran last. It stays null if neither ran, and is passed unchanged to
     * `sendPublishedEvent`.
     */
    private var analyticsAddressSelectionType: Analytics.AddressSelectionType? = null

    /**
     * These initializers run in declaration order, and each factory call takes components declared
     * above it. For example, `synchronizer` needs `state`, and `initializer` needs the map,
     * location and contacts controllers. Every component receives the same `state` instance, which
     * is how a setter here becomes visible to the controllers and the validator.
     */
    private val realtyFormMap = jalvomexMapFactory.createRealtyFormMap()
    private val features = componentsFactory.createFeatures()
    override val state = componentsFactory.createState(features)
    private val synchronizer = componentsFactory.createSynchronizer(state)
    private val validator = componentsFactory.createValidator(state, features, synchronizer)
    private val imagesController = componentsFactory.createImagesController(state, synchronizer)
    private val locationController = componentsFactory.createLocationController(
        state,
        features,
        realtyFormMap,
        synchronizer
    )
    private val contactsController = componentsFactory.createContactsController(state, synchronizer)
    private val initializer = componentsFactory.createInitializer(state, features, realtyFormMap, locationController, contactsController)

    /**
     * Cleared only after a successful publish or a successful `saveFormWithoutPosting`, so
     * `deinitialize` skips the closed event once the form has been saved or posted.
     */
    private var shouldSendCloseAnalytics = true

    private val regexDigits: Regex by lazy { Regex("\\D") }

    /**
     * Passing this Job to `launch` makes the two subscription coroutines its children instead of
     * children of `coroutineScope`'s job. Cancelling it in `deinitialize` therefore stops only
     * them, while publish and delete coroutines launched straight into `coroutineScope` are
     * unaffected. As a SupervisorJob, a failure in one subscription does not cancel the other.
     */
    private val internalStateSubscriptionsJob = SupervisorJob()

    init {
        // Both subscriptions start at construction, before `initializeForm` is called, and keep
        // running until `deinitialize`.
        coroutineScope.launch(internalStateSubscriptionsJob) {
            synchronizer.subscribeToSyncEvents()
        }
        coroutineScope.launch(internalStateSubscriptionsJob) {
            contactsController.subscribeToUserUpdates()
        }
    }

    /**
     * Returns the initializer's flow unchanged, so loading starts when the caller collects it.
     */
    override fun initializeForm(realtyId: Int?, source: Analytics.SourceTag): Flow<DataLoadingState<Unit>> {
        return initializer.initializeForm(realtyId, source)
    }

    /**
     * An invalid style is logged as a warning and swallowed. In that case the map stays
     * uninitialized and the form keeps working without it.
     */
    override fun initializeMap(mapboxStyle: MapboxStyle, resources: JalvomexMapResources) {
        try {
            realtyFormMap.initialize(mapboxStyle, MapStyleType.NORMAL, resources)
        } catch (e: MapInvalidStyleException) {
            logWarn("Cannot initialize RealtyFormMap", e)
        }
    }

    /**
     * Sends the closed analytics event unless a publish or save succeeded first. The subscriptions
     * are cancelled before the event check runs.
     */
    override fun deinitialize() {
        internalStateSubscriptionsJob.cancel()
        if (shouldSendCloseAnalytics) {
            analytics.sendClosedEvent()
        }
    }

    /**
     * Evaluated once at construction from the country configuration: currency switching is offered
     * only when a secondary currency is configured.
     */
    private val isCurrencyChangeAvailable =
        state.country.configuration.currencyConfiguration.secondaryCurrency != null

    /**
     * The primary currency comes first, then the secondary one. `listOfNotNull` drops any null
     * entry, so a country without a secondary currency yields a single-element list.
     */
    override val availableCurrencies = listOfNotNull(
        state.country.configuration.currencyConfiguration.primaryCurrency,
        state.country.configuration.currencyConfiguration.secondaryCurrency,
    )

    /**
     * Exposes the repository's StateFlow directly, so the value is shared with every other user of
     * `userRepository`.
     */
    override val phoneVerificationRetryDate: StateFlow<Date> = userRepository.phoneVerificationRetryDate

    override val realtyFormId: Int?
        get() = state.realtyId

    override val form: RealtyForm?
        get() = state.form

    override val building: RealtyFormAddressInput.Building?
        get() = state.building

    override val formProgress: StateFlow<DataLoadingState<Int>>
        get() = state.formProgress

    override val formFailedSteps: StateFlow<List<RealtyFormStep>>
        get() = state.formFailedSteps

    /**
     * `filterNotNull` skips null values in `state.formEditError`, so collectors receive only real
     * errors, never a reset.
     */
    override val formEditErrors: Flow<AppError>
        get() = state.formEditError.filterNotNull()

    /**
     * As with edit errors, a null publishing state is never forwarded, so collectors see only
     * states that were actually set.
     */
    override val formPublishingState: Flow<DataLoadingState<Unit>>
        get() = state.formPublishingState.filterNotNull()

    override val isRealtyFormBetaEnabled: Boolean
        get() = features.isRealtyFormBetaEnabled()

    override val isOfferTypeFieldAvailable: Boolean
        get() = features.isOfferTypeFieldAvailable()

    override val offerTypeOptions: List<ObjectOfferType>
        get() = state.offerTypeOptions

    override val offerTypeField: StateFlow<InputFieldState<Int>>
        get() = state.offerTypeField

    /**
     * The position is resolved with `getOrNull`, so a null or out-of-range position clears both
     * the selection and `formUpdate.offerType`. For example, with two options and position 5, the
     * field becomes Filled(null) and the offer type becomes null.
     */
    override fun setOfferTypeOption(optionPosition: Int?) {
        val offerType = optionPosition?.let { offerTypeOptions.getOrNull(it) }
        state.offerTypeField.value = InputFieldState.Filled(input = if (offerType != null) optionPosition else null)
        state.formUpdate.offerType = offerType
        synchronizer.sendFormSyncEvent()
    }

    override val objectTypeOptions: List<ObjectType>
        get() = state.objectTypeOptions

    override val objectTypeField: StateFlow<InputFieldState<Int>>
        get() = state.objectTypeField

    /**
     * Changes the object type and resets dependent fields. The property type selection is emptied
     * because flats and houses use different option lists.
     */
    override fun setObjectTypeOption(optionPosition: Int?) {
        val objectType = optionPosition?.let { objectTypeOptions.getOrNull(it) }
        state.objectTypeField.value = InputFieldState.Filled(input = if (objectType != null) optionPosition else null)
        state.propertyTypeField.value = InputFieldState.Empty()

        // A null or out-of-range position still stores `RealtyForm.defaultObjectType` in
        // `formUpdate`, while the field shows no selection. The property type is then re-derived
        // from whichever object type was stored.
        val actualObjectType = objectType ?: RealtyForm.defaultObjectType
        state.formUpdate.objectType = actualObjectType
        state.formUpdate.propertyType = actualObjectType.toPropertyType()

        // A house has no floor number, so that field and value are cleared. Floor count is
        // re-parsed from the text currently shown: "9 floors" gives 9, and an empty field gives
        // Filled("") and a null count.
        if (actualObjectType == ObjectType.HOUSE) {
            state.floorNumberField.value = InputFieldState.Empty()
            val floorCountInput = state.floorCountField.value.input ?: ""
            state.floorCountField.value = InputFieldState.Filled(floorCountInput)
            val floorCount = regexDigits.replace(floorCountInput, "").toIntOrNull()
            state.formUpdate.floorCount = floorCount
            state.formUpdate.floorNumber = null
        }

        // The address field is re-emitted with `areHousesLoading = true` when the address is not
        // valid or house selection is not required. When the address is valid and a house must be
        // selected, the field is left as it is.
        if (!state.addressField.value.isValid() || !state.isHouseSelectionRequired()) {
            state.addressField.value = InputFieldState.Filled(
                input = state.addressField.value.input,
                areHousesLoading = true
            )
        }

        // Sent once, after every `formUpdate` change above, so a single sync event carries the
        // whole object-type switch.
        synchronizer.sendFormSyncEvent()
    }

    override val cityId: Int?
        get() = state.city?.id

    override val cityField: StateFlow<InputFieldState<String>>
        get() = state.cityField

    override val addressField: StateFlow<InputFieldState<RealtyFormAddressInput>>
        get() = state.addressField

    /**
     * The getter calls the controller on every access; it does not cache the flow.
     */
    override val mapCameraChanges: Flow<MapCameraTask>
        get() = locationController.getMapCameraChanges()

    override val mapCameraChangeResult: Flow<RealtyFormMapCameraChangeResult>
        get() = locationController.getMapCameraChangeResult()

    override fun setCity(city: GeoObject) {
        locationController.setCity(city)
    }

    /**
     * The selection source is recorded for analytics before the location controller applies the
     * suggestion.
     */
    override fun setAddress(autocompleteResult: GeocodingAutocompleteResult) {
        analyticsAddressSelectionType = Analytics.AddressSelectionType.SEARCH_SUGGESTION
        locationController.setAddress(autocompleteResult)
    }

    override fun delayCoordinatesUpdate() {
        locationController.delayCoordinatesUpdate()
    }

    /**
     * Marks the address as picked on the map; the location controller handles the coordinates.
     */
    override fun setCoordinates(coordinates: LngLatDefinable) {
        analyticsAddressSelectionType = Analytics.AddressSelectionType.MAP
        locationController.setCoordinates(coordinates)
    }

    override val constructionYearField: StateFlow<InputFieldState<String>>
        get() = state.constructionYearField

    /**
     * An empty input clears both the field and `yearOfBuilding` and syncs. A non-numeric input
     * shows INVALID_FIELD and returns without touching `formUpdate` or syncing.
     */
    override fun setConstructionYear(yearInput: String) {
        if (yearInput.isEmpty()) {
            state.constructionYearField.value = InputFieldState.Empty()
            state.formUpdate.yearOfBuilding = null
            synchronizer.sendFormSyncEvent()
            return
        }

        // Unlike the floor setters, no digits are stripped here, so "1990s" is rejected.
        // `toIntOrNull` accepts a sign and has no range check, so "-5" is stored as -5.
        val year = yearInput.toIntOrNull()
        if (year == null) {
            showFieldError(
                state.constructionYearField,
                yearInput,
                RealtyFormFieldErrorId.INVALID_FIELD,
                ErrorField.ATTRIBUTES,
            )
            return
        }

        state.constructionYearField.value = InputFieldState.Filled(yearInput)
        state.formUpdate.yearOfBuilding = year
        synchronizer.sendFormSyncEvent()
    }

    override val isCadastralNumberFieldVisible: Boolean
        get() = features.isCadastralNumberFieldVisible()

    override val cadastralNumberField: StateFlow<InputFieldState<String>>
        get() = state.cadastralNumberField

    /**
     * The raw text is always shown and never validated. A blank value is stored as null, so "   "
     * clears the cadastral number on sync.
     */
    override fun setCadastralNumber(cadastralNumber: String) {
        state.cadastralNumberField.value = InputFieldState.Filled(cadastralNumber)
        state.formUpdate.cadastralNumber = cadastralNumber.takeIf { it.isNotBlank() }
        synchronizer.sendFormSyncEvent()
    }

    override val floorNumberField: StateFlow<InputFieldState<String>>
        get() = state.floorNumberField

    /**
     * Uses `isBlank`, so whitespace-only input clears the floor number. The floor count setter
     * uses `isEmpty`, so in that setter "  " is stripped to "" and reported as invalid instead.
     */
    override fun setFloorNumber(floorNumberInput: String) {
        if (floorNumberInput.isBlank()) {
            state.floorNumberField.value = InputFieldState.Empty()
            state.formUpdate.floorNumber = null
            synchronizer.sendFormSyncEvent()
            return
        }

        val floorNumber = regexDigits.replace(floorNumberInput, "").toIntOrNull()
        if (floorNumber == null) {
            showFieldError(
                state.floorNumberField,
                floorNumberInput,
                RealtyFormFieldErrorId.INVALID_FIELD,
                ErrorField.ATTRIBUTES,
            )
            return
        }

        // Checked against the stored floor count, not the text in its field. With a floor count of
        // 5, input "7" shows FLOORS_NOT_MATCH and changes nothing. With no floor count, any number
        // is accepted.
        val floorCount = state.formUpdate.floorCount
        if (floorCount != null && floorNumber > floorCount) {
            showFieldError(
                state.floorNumberField,
                floorNumberInput,
                RealtyFormFieldErrorId.FLOORS_NOT_MATCH,
                ErrorField.ATTRIBUTES,
            )
            return
        }

        // On success the companion floor count field is rewritten from the stored number. Any
        // earlier state on it is replaced by a plain Filled value, and a shown "9 floors" becomes
        // "9", or Filled(null) when no count is stored.
        state.floorNumberField.value = InputFieldState.Filled(floorNumberInput)
        state.floorCountField.value = InputFieldState.Filled(floorCount?.toString())
        state.formUpdate.floorNumber = floorNumber
        synchronizer.sendFormSyncEvent()
    }

    override val floorCountField: StateFlow<InputFieldState<String>>
        get() = state.floorCountField

    /**
     * Mirrors `setFloorNumber`: it strips non-digits, then rejects a count below the stored floor
     * number. For example, a floor number of 8 with input "6" shows FLOORS_NOT_MATCH.
     */
    override fun setFloorCount(floorCountInput: String) {
        if (floorCountInput.isEmpty()) {
            state.floorCountField.value = InputFieldState.Empty()
            state.formUpdate.floorCount = null
            synchronizer.sendFormSyncEvent()
            return
        }

        val floorCount = regexDigits.replace(floorCountInput, "").toIntOrNull()
        if (floorCount == null) {
            showFieldError(
                state.floorCountField,
                floorCountInput,
                RealtyFormFieldErrorId.INVALID_FIELD,
                ErrorField.ATTRIBUTES,
            )
            return
        }

        val floorNumber = state.formUpdate.floorNumber
        if (floorNumber != null && floorNumber > floorCount) {
            showFieldError(
                state.floorCountField,
                floorCountInput,
                RealtyFormFieldErrorId.FLOORS_NOT_MATCH,
                ErrorField.ATTRIBUTES,
            )
            return
        }

        // As in `setFloorNumber`, the other field is re-emitted from its stored value, so both
        // floor fields are consistent after a valid change.
        state.floorCountField.value = InputFieldState.Filled(floorCountInput)
        state.floorNumberField.value = InputFieldState.Filled(floorNumber?.toString())
        state.formUpdate.floorCount = floorCount
        synchronizer.sendFormSyncEvent()
    }

    override val roomCountOptions: List<Int>
        get() = state.roomCountOptions

    override val roomCountField: StateFlow<InputFieldState<Int>>
        get() = state.roomCountField

    /**
     * With a null position, only `formUpdate.roomCount` is cleared here and the field is left to
     * the validator. With a position, the field is copied with the new position and the validator
     * is trusted with the rest, because this method never writes `formUpdate.roomCount` for a
     * non-null position.
     */
    override fun setRoomCountOption(optionPosition: Int?) {
        if (optionPosition == null) {
            state.formUpdate.roomCount = null
            validator.validateRoomsCount(roomCountOptionPosition = null)
            return
        }

        state.roomCountField.value = roomCountField.value.copy(optionPosition)
        validator.validateRoomsCount(roomCountOptionPosition = optionPosition)
    }

    /**
     * The last option is editable. Its value is replaced by `value`, or reset to the list size
     * when `value` is null. For example, with [1,2,3,4,5] and value 7, the list becomes
     * [1,2,3,4,7] and index 4 is selected; with null, the last entry becomes 5 and the selection
     * is cleared. The list must not be empty: `lastIndex` would be -1 and the assignment would
     * throw.
     */
    override fun changeLastRoomCountOption(value: Int?) {
        state.roomCountOptions[roomCountOptions.lastIndex] = value ?: roomCountOptions.size

        if (value == null) {
            setRoomCountOption(null)
            return
        }

        setRoomCountOption(roomCountOptions.lastIndex)
    }

    override val bedroomCountOptions: List<Int>
        get() = state.bedroomCountOptions

    override val bedroomCountField: StateFlow<InputFieldState<Int>>
        get() = state.bedroomCountField

    /**
     * Same flow as rooms. `validateRoomsCount` is called with only the bedroom argument, so the
     * validator owns writing `formUpdate.bedroomCount` for a selected position.
     */
    override fun setBedroomCountOption(optionPosition: Int?) {
        if (optionPosition == null) {
            state.formUpdate.bedroomCount = null
            validator.validateRoomsCount(bedroomCountOptionPosition = null)
            return
        }

        state.bedroomCountField.value = bedroomCountField.value.copy(optionPosition)
        validator.validateRoomsCount(bedroomCountOptionPosition = optionPosition)
    }

    /**
     * Same editable last slot as rooms: [1,2,3] with value 6 becomes [1,2,6] with index 2
     * selected, and null restores 3 and clears the selection.
     */
    override fun changeLastBedroomCountOption(value: Int?) {
        state.bedroomCountOptions[bedroomCountOptions.lastIndex] = value ?: bedroomCountOptions.size

        if (value == null) {
            setBedroomCountOption(null)
            return
        }

        setBedroomCountOption(bedroomCountOptions.lastIndex)
    }

    override val bathroomCountOptions: List<Int>
        get() = state.bathroomCountOptions

    override val bathroomCountField: StateFlow<InputFieldState<Int>>
        get() = state.bathroomCountField

    /**
     * Unlike rooms and bedrooms, this setter bypasses the validator and writes `formUpdate`
     * itself. The field shows the raw position even when it is out of range, while the stored
     * count becomes null in that case.
     */
    override fun setBathroomCountOption(optionPosition: Int?) {
        state.bathroomCountField.value = InputFieldState.Filled(optionPosition)

        val bathroomCount = optionPosition?.let { bathroomCountOptions.getOrNull(it) }
        state.formUpdate.bathroomCount = bathroomCount

        synchronizer.sendFormSyncEvent()
    }

    /**
     * Same editable last slot as the other count lists; a null value resets the last entry to the
     * list size and clears the selection.
     */
    override fun changeLastBathroomCountOption(value: Int?) {
        state.bathroomCountOptions[bathroomCountOptions.lastIndex] = value ?: bathroomCountOptions.size

        if (value == null) {
            setBathroomCountOption(null)
            return
        }

        setBathroomCountOption(bathroomCountOptions.lastIndex)
    }

    override val flatPropertyTypeOptions: List<PropertyType>
        get() = state.flatPropertyTypeOptions

    override val housePropertyTypeOptions: List<PropertyType>
        get() = state.housePropertyTypeOptions

    override val propertyTypeField: StateFlow<InputFieldState<Int>>
        get() = state.propertyTypeField

    /**
     * The option list is picked by the object type already stored in `formUpdate`, so
     * `setObjectTypeOption` must run first. A null or out-of-range position falls back to that
     * type's default. For any type other than FLAT or HOUSE, the field is updated but `formUpdate`
     * is untouched and no sync is sent.
     */
    override fun setPropertyTypeOption(optionPosition: Int?) {
        state.propertyTypeField.value = InputFieldState.Filled(optionPosition)

        val propertyType = when (state.formUpdate.objectType) {
            ObjectType.FLAT -> optionPosition?.let { flatPropertyTypeOptions.getOrNull(it) }
                ?: RealtyForm.defaultFlatPropertyType
            ObjectType.HOUSE -> optionPosition?.let { housePropertyTypeOptions.getOrNull(it) }
                ?: RealtyForm.defaultHousePropertyType
            else -> return
        }

        state.formUpdate.propertyType = propertyType
        synchronizer.sendFormSyncEvent()
    }

    override val livingAreaField: StateFlow<InputFieldState<String>>
        get() = state.livingAreaField

    /**
     * An empty input clears `livingArea` and the field. Otherwise, the digit-stripped parse is
     * only a check, and any input containing at least one digit passes: "45,5" strips to "455".
     * Only the raw text is written here, and `validateAreaInputs` is left to compute `formUpdate`.
     */
    override fun setLivingArea(livingAreaInput: String) {
        if (livingAreaInput.isEmpty()) {
            state.formUpdate.livingArea = null
            state.livingAreaField.value = InputFieldState.Empty()
            validator.validateAreaInputs()
            return
        }

        val livingArea = regexDigits.replace(livingAreaInput, "").toDoubleOrNull()
        if (livingArea == null) {
            showFieldError(
                state.livingAreaField,
                livingAreaInput,
                RealtyFormFieldErrorId.INVALID_FIELD,
                ErrorField.ATTRIBUTES,
            )
            return
        }

        state.livingAreaField.value = livingAreaField.value.copy(livingAreaInput)
        validator.validateAreaInputs()
    }

    override val kitchenAreaField: StateFlow<InputFieldState<String>>
        get() = state.kitchenAreaField

    /**
     * Same rules as living area: an empty input clears the value, and any input with a digit is
     * accepted as text and passed to `validateAreaInputs`.
     */
    override fun setKitchenArea(kitchenAreaInput: String) {
        if (kitchenAreaInput.isEmpty()) {
            state.formUpdate.kitchenArea = null
            state.kitchenAreaField.value = InputFieldState.Empty()
            validator.validateAreaInputs()
            return
        }

        val kitchenArea = regexDigits.replace(kitchenAreaInput, "").toDoubleOrNull()
        if (kitchenArea == null) {
            showFieldError(
                state.kitchenAreaField,
                kitchenAreaInput,
                RealtyFormFieldErrorId.INVALID_FIELD,
                ErrorField.ATTRIBUTES,
            )
            return
        }

        state.kitchenAreaField.value = kitchenAreaField.value.copy(kitchenAreaInput)
        validator.validateAreaInputs()
    }

    override val totalAreaField: StateFlow<InputFieldState<String>>
        get() = state.totalAreaField

    /**
     * Same rules as the other area inputs, with `formUpdate.area` as the field cleared on empty
     * input.
     */
    override fun setTotalArea(totalAreaInput: String) {
        if (totalAreaInput.isEmpty()) {
            state.formUpdate.area = null
            state.totalAreaField.value = InputFieldState.Empty()
            validator.validateAreaInputs()
            return
        }

        val totalArea = regexDigits.replace(totalAreaInput, "").toDoubleOrNull()
        if (totalArea == null) {
            showFieldError(
                state.totalAreaField,
                totalAreaInput,
                RealtyFormFieldErrorId.INVALID_FIELD,
                ErrorField.ATTRIBUTES,
            )
            return
        }

        state.totalAreaField.value = totalAreaField.value.copy(totalAreaInput)
        validator.validateAreaInputs()
    }

    override val landAreaField: StateFlow<InputFieldState<String>>
        get() = state.landAreaField

    /**
     * Prefers the unit of the loaded form and falls back to the state's default when no form is
     * loaded or it has no unit.
     */
    override val landAreaUnit: AreaUnit
        get() = form?.landAreaUnit ?: state.defaultLandAreaUnit

    override val landAreaUnitOptions: List<AreaUnit>
        get() = state.landAreaUnitOptions

    /**
     * Unlike the other area inputs, this one parses with `validator.parseArea` and writes
     * `formUpdate` directly. The chosen unit is stored even when the input is empty, so a unit
     * change survives clearing the number.
     */
    override fun setLandArea(landAreaInput: String, landAreaUnit: AreaUnit) {
        if (landAreaInput.isEmpty()) {
            state.landAreaField.value = InputFieldState.Empty()
            state.formUpdate.landArea = null
            state.formUpdate.landAreaUnit = landAreaUnit
            synchronizer.sendFormSyncEvent()
            return
        }

        val landArea = validator.parseArea(landAreaInput)
        if (landArea == null) {
            showFieldError(
                state.landAreaField,
                landAreaInput,
                RealtyFormFieldErrorId.INVALID_FIELD,
                ErrorField.ATTRIBUTES,
            )
            return
        }

        state.landAreaField.value = InputFieldState.Filled(input = landAreaInput)
        state.formUpdate.landArea = landArea
        state.formUpdate.landAreaUnit = landAreaUnit
        synchronizer.sendFormSyncEvent()
    }

    override val parkingField: StateFlow<InputFieldState<Int>>
        get() = state.parkingField

    override val parkingOptions: List<ParkingOption>
        get() = state.parkingOptions

    /**
     * Same pattern as offer type: a null or out-of-range position clears both the selection and
     * the stored parking option.
     */
    override fun setParkingOption(optionPosition: Int?) {
        val parking = optionPosition?.let { parkingOptions.getOrNull(it) }
        state.parkingField.value =
            InputFieldState.Filled(input = if (parking != null) optionPosition else null)
        state.formUpdate.parking = parking
        synchronizer.sendFormSyncEvent()
    }

    override val ceilingHeightField: StateFlow<InputFieldState<String>>
        get() = state.ceilingHeightField

    /**
     * Parsed with `parseArea` like land area. The parsed value goes straight to `formUpdate`, and
     * only a valid parse updates the field and syncs.
     */
    override fun setCeilingHeight(ceilingHeightInput: String) {
        if (ceilingHeightInput.isEmpty()) {
            state.ceilingHeightField.value = InputFieldState.Empty()
            state.formUpdate.ceilingHeight = null
            synchronizer.sendFormSyncEvent()
            return
        }

        val ceilingHeight = validator.parseArea(ceilingHeightInput)

        if (ceilingHeight == null) {
            showFieldError(
                state.ceilingHeightField,
                ceilingHeightInput,
                RealtyFormFieldErrorId.INVALID_FIELD,
                ErrorField.ATTRIBUTES,
            )
            return
        }

        state.ceilingHeightField.value = InputFieldState.Filled(ceilingHeightInput)
        state.formUpdate.ceilingHeight = ceilingHeight

        synchronizer.sendFormSyncEvent()
    }

    override val localeOptions: List<Locale>
        get() = state.localeOptions

    override val descriptionField: StateFlow<InputFieldState<RealtyFormDescriptionInput>>
        get() = state.descriptionField

    /**
     * `localeOptions` is indexed directly, so an out-of-range position throws. The stored text for
     * that locale, or null if none, is shown in the field. Nothing is synced because `formUpdate`
     * is not changed.
     */
    override fun setDescriptionLocale(localePosition: Int) {
        val locale = localeOptions[localePosition]
        val description = state.formUpdate.description[locale]
        state.descriptionField.value = InputFieldState.Filled(
            RealtyFormDescriptionInput(
                locale = locale,
                description = description,
            )
        )
    }

    /**
     * Ignored until a locale has been chosen through `setDescriptionLocale`. Blank text is stored
     * as null for that locale, and `descriptionField` itself is not updated by this method.
     */
    override fun setDescription(description: String) {
        val locale = descriptionField.value.input?.locale ?: return
        state.formUpdate.description[locale] = description.takeIf { it.isNotBlank() }
        synchronizer.sendFormSyncEvent()
    }

    override val photosError: StateFlow<RealtyFormFieldErrorId?>
        get() = state.photosError

    override val synchronizedPhotos: StateFlow<List<RealtyFormImage>>
        get() = state.synchronizedPhotos

    /**
     * Image operations are delegated as is; the controller owns their API calls and any changes to
     * `synchronizedPhotos`.
     */
    override suspend fun deleteImage(realtyImageId: Int) {
        imagesController.deleteImage(realtyImageId)
    }

    override suspend fun rotateImage(realtyImageId: Int, rotateAngle: Int) {
        imagesController.rotateImage(realtyImageId, rotateAngle)
    }

    override suspend fun reorderImages(realtyImageIds: List<Int>) {
        imagesController.reorderImages(realtyImageIds)
    }

    override suspend fun createImage(position: Int, rotateAngle: Int): RealtyFormImage {
        return imagesController.createImage(position, rotateAngle)
    }

    override fun uploadImage(realtyImageId: Int, image: BinaryData): Flow<DataLoadingProgressiveState<Unit>> {
        return imagesController.uploadImage(realtyImageId, image)
    }

    override val isVideoLinkFieldVisible: Boolean
        get() = features.isVideoLinkFieldVisible()

    override val videoLinkField: StateFlow<InputFieldState<String>>
        get() = state.videoLinkField

    /**
     * Blank input clears the link. Invalid input is reported under the PHOTO analytics field, not
     * ATTRIBUTES. Only a link accepted by `isValidVideoLink` is wrapped in `Url` and stored.
     */
    override fun setVideoLink(videoLinkInput: String) {
        if (videoLinkInput.isBlank()) {
            state.videoLinkField.value = InputFieldState.Empty()
            state.formUpdate.videoLink = null
            synchronizer.sendFormSyncEvent()
            return
        }

        if (!validator.isValidVideoLink(videoLinkInput)) {
            showFieldError(
                state.videoLinkField,
                videoLinkInput,
                RealtyFormFieldErrorId.INVALID_VIDEO_LINK,
                ErrorField.PHOTO,
            )
            return
        }

        state.formUpdate.videoLink = Url(videoLinkInput)
        state.videoLinkField.value = InputFieldState.Filled(videoLinkInput)

        synchronizer.sendFormSyncEvent()
    }

    override val priceField: StateFlow<InputFieldState<Long>>
        get() = state.priceField

    /**
     * A null price is accepted and clears the stored price, but the currency is still overwritten
     * with `priceCurrency`.
     */
    override fun setPrice(price: Long?, priceCurrency: Currency) {
        state.priceField.value = InputFieldState.Filled(price)
        state.formUpdate.price = price
        state.formUpdate.currency = priceCurrency

        synchronizer.sendFormSyncEvent()
    }

    override fun isCurrencyChangeAvailable(): Boolean {
        return isCurrencyChangeAvailable
    }

    /**
     * Falls back in order: the loaded form's currency, then the app's current currency, then the
     * country's primary currency.
     */
    override fun getCurrency(): Currency {
        return form?.currency ?: appState.currency.value
        ?: state.country.configuration.currencyConfiguration.primaryCurrency
    }

    override val isSellerInfoEditable: Boolean
        get() = state.isSellerInfoEditable

    override val sellerTypeOptions: List<RealtySellerType>
        get() = state.sellerTypeOptions

    override val sellerTypeField: StateFlow<InputFieldState<Int>>
        get() = state.sellerTypeField

    /**
     * Reads the seller type kept in `state`; `publishRealty` copies this value into `formUpdate`
     * just before saving.
     */
    override fun getSellerType(): RealtySellerType {
        return state.sellerType
    }

    override fun setSellerTypeOption(optionPosition: Int?) {
        contactsController.setSellerTypeOption(optionPosition)
    }

    override val sellerNameField: StateFlow<InputFieldState<String>>
        get() = state.sellerNameField

    override fun setSellerName(sellerNameInput: String) {
        contactsController.setSellerName(sellerNameInput)
    }

    override val isWhatsappEditingAvailable: Boolean
        get() = features.isWhatsappEditingAvailable()

    override val phones: StateFlow<List<RealtyFormPhone>>
        get() = state.phones

    override fun isAddNewPhoneAvailable() = state.isAddPhoneAvailable()

    override val isPhoneFieldVisible: StateFlow<Boolean>
        get() = state.isPhoneFieldVisible

    override val phoneField: StateFlow<InputFieldState<String>>
        get() = state.phoneField

    override val isPhoneOtpFieldVisible: StateFlow<Boolean>
        get() = state.isOtpFieldVisible

    override val phoneOtpField: StateFlow<InputFieldState<String>>
        get() = state.otpField

    override fun setPhoneVisibility(phoneId: Int, isVisible: Boolean) {
        contactsController.setPhoneVisibility(phoneId, isVisible)
    }

    override fun setPhoneWhatsappAvailable(phoneId: Int, isWhatsappAvailable: Boolean) {
        contactsController.setPhoneWhatsappAvailable(phoneId, isWhatsappAvailable)
    }

    override fun setPhone(phoneInput: String) {
        contactsController.setPhone(phoneInput)
    }

    override fun setPhoneOtp(otpInput: String) {
        contactsController.setPhoneOtp(otpInput)
    }

    override fun handleRemoveNewPhoneButtonPressed() {
        contactsController.removeNewPhone()
    }

    override fun handleAddNewPhoneButtonPressed() {
        contactsController.activateAddNewPhone()
    }

    override fun retryVerifyPhone() {
        contactsController.retryVerifyPhone()
    }

    override val confirmButtonState: StateFlow<RealtyFormConfirmButtonState>
        get() = state.confirmButtonState

    /**
     * Phone field errors are hidden on every press, before the button state is inspected.
     */
    override fun handleConfirmButtonPressed() {
        contactsController.hidePhoneFieldsErrors()

        // The disabled variants are dispatched exactly like the enabled ones. Any other state,
        // such as LOADING, makes the press a no-op.
        when (confirmButtonState.value) {
            RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED,
            RealtyFormConfirmButtonState.CONFIRM_PHONE -> {
                // The first press requests an OTP. Once the OTP field is visible, the next press
                // either adds a new phone or updates the existing one, as decided by
                // `shouldAddNewPhone`.
                if (!isPhoneOtpFieldVisible.value) {
                    contactsController.requestOtpForPhone()
                } else if (contactsController.shouldAddNewPhone()) {
                    contactsController.addNewPhone()
                } else {
                    contactsController.updatePhone()
                }
            }

            RealtyFormConfirmButtonState.PUBLISH_DISABLED,
            RealtyFormConfirmButtonState.PUBLISH -> publishRealty()

            else -> Unit
        }
    }

    /**
     * Without a loaded realty id this returns before changing the button. Otherwise the button
     * shows LOADING while the required fields are checked synchronously.
     */
    private fun publishRealty() {
        val realtyId = realtyFormId ?: return
        state.confirmButtonState.value = RealtyFormConfirmButtonState.LOADING

        validator.validateRequiredFields()

        // `formFailedSteps` is read right after `validateRequiredFields`. A non-empty list aborts:
        // it sends an analytics error, restores the PUBLISH button and emits a ValidationError
        // failure, and no API call is made.
        if (formFailedSteps.value.isNotEmpty()) {
            // Steps with no analytics counterpart map to null and are dropped, and `toSet` removes
            // duplicates. For example, [OFFER_TYPE, PRICE, PRICE] is reported as [PRICE].
            val errorFields = formFailedSteps.value.mapNotNull { toAnalyticsField(it) }.toSet()
            analytics.sendPublishedErrorEvent(errorFields.toList())
            state.confirmButtonState.value = RealtyFormConfirmButtonState.PUBLISH
            state.formPublishingState.value = DataLoadingState.Failure(ValidationError())
            return
        }

        // The published analytics event is sent before any API call, so a failed publish reports
        // both it and the API error event. Any exception from the update, publish or sync calls
        // goes to `onFailure`, which restores the PUBLISH button.
        coroutineScope.launch {
            state.formPublishingState.value = DataLoadingState.Loading()

            runCatching {
                analytics.sendPublishedEvent(analyticsAddressSelectionType)

                // Publish with the currently selected seller type
                state.formUpdate.sellerType = state.sellerType
                // Saves the pending update, replaces the state's form with the server response,
                // and only then publishes. The user and realty syncs come last, so their failure
                // also counts as a failed publish.
                state.setForm(apiService.updateRealtyForm(realtyId, state.formUpdate, false))
                apiService.publishRealty(realtyId)
                syncUser()
                syncUserRealties()
            }.onSuccess {
                state.formPublishingState.value = DataLoadingState.Success(Unit)
                shouldSendCloseAnalytics = false
            }.onFailure { error ->
                state.confirmButtonState.value = RealtyFormConfirmButtonState.PUBLISH
                state.formPublishingState.value = DataLoadingState.Failure(error.appError())
                analytics.sendPublishedApiErrorEvent()
            }
        }
    }

    /**
     * Each collection runs the save again. It emits Initial, then either a Failure when no realty
     * is loaded, or Loading followed by Success or Failure. Every path calls `close()` before
     * returning, which `callbackFlow` requires when `awaitClose` is not used; otherwise the flow
     * fails with an exception.
     */
    override fun saveFormWithoutPosting(): Flow<DataLoadingState<Unit>> = callbackFlow {
        send(DataLoadingState.Initial())

        val realtyId = realtyFormId

        if (realtyId == null) {
            DataLoadingState.Failure(UnknownError("Realty didn't load")).let {
                send(it)
            }
            close()
            return@callbackFlow
        }

        send(DataLoadingState.Loading())

        // A failure in either the update or the realty sync emits Failure and ends the flow early,
        // so the archive event is sent and close analytics suppressed only after both succeed.
        runCatching {
            state.setForm(apiService.updateRealtyForm(realtyId, state.formUpdate, false))
            syncUserRealties()
        }.onFailure { error ->
            DataLoadingState.Failure(error.appError()).let {
                send(it)
            }

            close()
            return@callbackFlow
        }

        analytics.sendSaveArchiveEvent()
        send(DataLoadingState.Success(Unit))
        shouldSendCloseAnalytics = false
        close()
    }

    /**
     * Rebuilds `formUpdate` keeping only the offer type, object type, location object, description
     * locales, seller type, visible phones and the hidden-realty flag; every other value returns
     * to its default. The property type is re-derived from the object type, so a custom choice is
     * reset to that type's default.
     */
    override fun clearForm() {
        val offerType = state.formUpdate.offerType
        val objectType = state.formUpdate.objectType
        val propertyType = state.formUpdate.objectType.toPropertyType()
        val geoObjectId = state.formUpdate.geoObjectId
        // Keeps every locale key but sets each text to null. For example, {uk: "text", en: null}
        // becomes {uk: null, en: null}, so each locale's text is cleared on the next sync.
        val description = state.formUpdate.description.mapValues<Locale, String?, String?> { null }.toMutableMap()
        val sellerType = state.formUpdate.sellerType
        val visiblePhoneIds = state.formUpdate.visiblePhoneIds
        val hiddenRealty = features.isHiddenRealty()
        state.formUpdate = RealtyFormUpdate(
            offerType = offerType,
            objectType = objectType,
            propertyType = propertyType,
            geoObjectId = geoObjectId,
            description = description,
            sellerType = sellerType,
            visiblePhoneIds = visiblePhoneIds,
            hiddenRealty = hiddenRealty
        )

        // Clears the selected building and house both in state and on the map, then empties the
        // address field. The city field is not reset.
        state.buildingHouses = emptyList()
        realtyFormMap.selectedHouseId = null
        realtyFormMap.selectedBuildingId = null
        state.addressField.value = InputFieldState.Empty()

        state.constructionYearField.value = InputFieldState.Empty()
        state.cadastralNumberField.value = InputFieldState.Empty()
        state.floorNumberField.value = InputFieldState.Empty()
        state.floorCountField.value = InputFieldState.Empty()
        state.roomCountField.value = InputFieldState.Empty()
        state.propertyTypeField.value = InputFieldState.Empty()
        state.bedroomCountField.value = InputFieldState.Empty()
        state.bathroomCountField.value = InputFieldState.Empty()
        state.livingAreaField.value = InputFieldState.Empty()
        state.kitchenAreaField.value = InputFieldState.Empty()
        state.totalAreaField.value = InputFieldState.Empty()
        state.ceilingHeightField.value = InputFieldState.Empty()
        state.landAreaField.value = InputFieldState.Empty()
        state.parkingField.value = InputFieldState.Empty()
        state.descriptionField.value = InputFieldState.Empty()
        state.sellerNameField.value = InputFieldState.Empty()

        // Image ids come from the loaded form. The delete request runs in the background, while
        // the local photo list is cleared immediately whatever the request's outcome.
        val photosIds = form?.images?.map { newImage -> newImage.id } ?: emptyList()
        if (photosIds.isNotEmpty()) {
            coroutineScope.tryLaunchOrIgnore {
                // The realty id is read when the coroutine runs, not when it is launched.
                val realtyId = realtyFormId ?: return@tryLaunchOrIgnore
                apiService.deleteRealtyFormImages(realtyId, photosIds)
            }
        }
        state.synchronizedPhotos.value = emptyList()
        state.photosError.value = null

        state.videoLinkField.value = InputFieldState.Empty()

        state.priceField.value = InputFieldState.Empty()

        state.formFailedSteps.value = emptyList()

        // A single sync is sent after the reset, once all fields and `formUpdate` are cleared.
        synchronizer.sendFormSyncEvent()
    }

    /**
     * The `when` covers every step, so adding a step requires a new branch here. OFFER_TYPE and
     * OBJECT_TYPE return null and are left out of error analytics.
     */
    private fun toAnalyticsField(step: RealtyFormStep): ErrorField? {
        return when (step) {
            RealtyFormStep.OFFER_TYPE -> null
            RealtyFormStep.OBJECT_TYPE -> null
            RealtyFormStep.LOCATION -> ErrorField.LOCATION
            RealtyFormStep.ATTRIBUTES -> ErrorField.ATTRIBUTES
            RealtyFormStep.PHOTO -> ErrorField.PHOTO
            RealtyFormStep.PRICE -> ErrorField.PRICE
            RealtyFormStep.CONTACTS -> ErrorField.CONTACTS
        }
    }
}
