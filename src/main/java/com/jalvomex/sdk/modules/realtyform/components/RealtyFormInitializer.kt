/*
 * Loads or creates the listing, stores it with state.setForm, then copies every value twice. One
 * copy goes into state.formUpdate, the object the other controllers edit and sync. The other goes
 * into the matching field state for display. The order inside showForm matters: the location is
 * shown before the contacts, the phone lists are filled before the phones are shown, and the
 * publish button is updated last.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.extensions.appError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.map.RealtyFormMap
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormDescriptionInput
import com.jalvomex.sdk.network.JalvomexApiService
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Opens the form: loads the saved listing, or makes a new draft for the signed-in user (a sale
 * where rent can't be offered, their phones shown, their name as the seller's), then shows every
 * field as the listing has it.
 */
internal class RealtyFormInitializer(
    private val state: RealtyFormState,
    private val features: RealtyFormFeatures,
    private val map: RealtyFormMap,
    private val locationController: RealtyFormLocationController,
    private val contactsController: RealtyFormContactsController,
    private val appState: AppState,
    private val apiService: JalvomexApiService,
    private val analytics: RealtyFormAnalytics,
) {

    /**
     * The flow is cold, so each collection sends the opened event again and repeats the load or
     * the draft creation.
     */
    fun initializeForm(realtyId: Int?, source: Analytics.SourceTag): Flow<DataLoadingState<Unit>> = flow {
        emit(DataLoadingState.Loading())
        // Sent before the try, so the event goes out even when loading fails.
        analytics.sendOpenedEvent(source)
        try {
            // With no id, newDraft() is sent to the server as the new draft; with an id, the saved
            // listing is fetched.
            val form = if (realtyId != null) apiService.getRealtyForm(realtyId) else apiService.createRealtyForm(newDraft())
            state.setForm(form)
            showForm(form)
            emit(DataLoadingState.Success(Unit))
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled collector is not reported as Failure.
            throw e
        } catch (e: Throwable) {
            // An error thrown partway through showForm lands here too, and the fields set before
            // it keep their values.
            emit(DataLoadingState.Failure(e.appError()))
        }
    }

    /**
     * Fills state.formUpdate in place and returns that same object; showForm later overwrites it
     * from the server's answer.
     */
    private fun newDraft() = state.formUpdate.apply {
        // When the offer-type field is available, offerType is left as formUpdate already has it.
        if (!features.isOfferTypeFieldAvailable()) offerType = ObjectOfferType.SALE
        val user = appState.user.value
        // With no signed-in user, no phone is visible and sellerName is null.
        visiblePhoneIds = user?.phones?.map { it.id }.orEmpty()
        sellerName = user?.name
        sellerType = state.sellerType
        // The app's chosen currency wins; otherwise the country's primary currency is used.
        currency = appState.currency.value ?: state.country.configuration.currencyConfiguration.primaryCurrency
    }

    private suspend fun showForm(form: RealtyForm) {
        val update = state.formUpdate
        // An offer type outside the options becomes null, and indexOf(null) gives -1, which
        // toField turns into Empty.
        update.offerType = form.objectOfferType.takeIf { it in state.offerTypeOptions }
        state.offerTypeField.value = state.offerTypeOptions.indexOf(update.offerType).toField()
        update.objectType = form.objectType
        update.propertyType = form.propertyType
        state.objectTypeField.value = state.objectTypeOptions.indexOf(form.objectType).toField()
        // The house list applies only to HOUSE; every other object type uses the flat list.
        val propertyTypes = if (form.objectType == ObjectType.HOUSE) state.housePropertyTypeOptions else state.flatPropertyTypeOptions
        state.propertyTypeField.value = propertyTypes.indexOf(form.propertyType).toField()

        update.geoObjectId = form.geoObjectId
        update.address = form.address
        update.coordinates = form.coordinates
        update.buildingId = form.buildingId
        update.houseId = form.houseId
        // Set directly because locationController.showForm returns early, without touching the
        // map, when the form lacks a city, coordinates or address.
        map.selectedBuildingId = form.buildingId
        map.selectedHouseId = form.houseId
        // Suspends on the locality and complex look-ups; an error thrown here ends the flow in
        // Failure.
        locationController.showForm(form)

        update.yearOfBuilding = form.yearOfBuilding
        state.constructionYearField.value = form.yearOfBuilding.toText()
        update.cadastralNumber = form.cadastralNumber
        state.cadastralNumberField.value = form.cadastralNumber.toText()
        update.floorNumber = form.floorNumber
        state.floorNumberField.value = form.floorNumber.toText()
        update.floorCount = form.floorCount
        state.floorCountField.value = form.floorCount.toText()
        update.roomCount = form.roomCount
        // position may write the count into the last slot of the shared options list.
        state.roomCountField.value = position(state.roomCountOptions, form.roomCount)
        update.bedroomCount = form.bedroomCount
        state.bedroomCountField.value = position(state.bedroomCountOptions, form.bedroomCount)
        update.bathroomCount = form.bathroomCount
        state.bathroomCountField.value = position(state.bathroomCountOptions, form.bathroomCount)
        update.livingArea = form.livingArea
        state.livingAreaField.value = form.livingArea.toText()
        update.kitchenArea = form.kitchenArea
        state.kitchenAreaField.value = form.kitchenArea.toText()
        update.area = form.area
        state.totalAreaField.value = form.area.toText()
        update.landArea = form.landArea
        update.landAreaUnit = form.landAreaUnit
        state.landAreaField.value = form.landArea.toText()
        update.parking = form.parking
        state.parkingField.value = state.parkingOptions.indexOf(form.parking).toField()
        update.ceilingHeight = form.ceilingHeight
        state.ceilingHeightField.value = form.ceilingHeight.toText()

        // Every locale becomes a key, with null where the listing has no text.
        update.description = state.localeOptions.associateWith<_, String?> { form.description[it] }.toMutableMap()
        // Shows the first locale that has text, or else the first locale; first() throws on an
        // empty options list.
        val locale = state.localeOptions.firstOrNull { form.description[it] != null } ?: state.localeOptions.first()
        state.descriptionField.value = InputFieldState.Filled(RealtyFormDescriptionInput(locale, form.description[locale]))

        state.synchronizedPhotos.value = form.images
        update.videoLink = form.videoLink
        state.videoLinkField.value = form.videoLink?.value.toText()

        update.price = form.price
        update.currency = form.currency
        state.priceField.value = if (form.price == null) InputFieldState.Empty() else InputFieldState.Filled(form.price)

        val user = appState.user.value
        update.sellerType = form.sellerType ?: state.sellerType
        // formUpdate keeps the seller type even when the field is not shown.
        if (state.isSellerInfoEditable) state.sellerTypeField.value = state.sellerTypeOptions.indexOf(update.sellerType).toField()
        update.sellerName = form.sellerName ?: user?.name
        state.sellerNameField.value = update.sellerName.toText()
        // A saved list is kept, even an empty one; only a null list falls back to all of the
        // user's phones.
        update.visiblePhoneIds = form.visiblePhoneIds ?: user?.phones?.map { it.id }.orEmpty()
        update.whatsappPhoneIds = form.whatsappPhoneIds
        // Must follow the two id lists, because showUserPhones builds the phone rows from them and
        // drops ids the user no longer has.
        contactsController.showUserPhones()

        // Runs last, once every field has been filled.
        state.updatePublishButtonState()
    }

    /**
     * A count beyond the options becomes the last, typed-in option.
     */
    private fun position(options: MutableList<Int>, value: Int?): InputFieldState<Int> {
        if (value == null) return InputFieldState.Empty()
        val index = options.indexOf(value)
        if (index >= 0) return InputFieldState.Filled(index)
        // With options [1, 2, 3, 4, 5], a value of 7 turns the list into [1, 2, 3, 4, 7] and gives
        // Filled(4), while a value of 0 gives Empty.
        if (value < options.last()) return InputFieldState.Empty()
        options[options.lastIndex] = value
        return InputFieldState.Filled(options.lastIndex)
    }

    /**
     * The -1 that indexOf returns for a missing value becomes Empty.
     */
    private fun Int.toField(): InputFieldState<Int> = if (this < 0) InputFieldState.Empty() else InputFieldState.Filled(this)

    /**
     * 52.0 shows as "52".
     */
    private fun Any?.toText(): InputFieldState<String> = when (this) {
        // A null value gives an Empty field rather than the text "null".
        null -> InputFieldState.Empty()
        is Double -> InputFieldState.Filled(if (this % 1.0 == 0.0) toLong().toString() else toString())
        else -> InputFieldState.Filled(toString())
    }
}
