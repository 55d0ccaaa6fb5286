package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.domain.extensions.appError
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.GeocodingResult
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.common.model.MapCameraTask
import com.jalvomex.sdk.modules.realtyform.map.RealtyFormMap
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormAddressInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormMapCameraChangeResult
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.GeoRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ua.lun.turfkmp.core.LngLatDefinable

/**
 * The location step: the city, then the address, picked from suggestions or by moving the map's
 * pin. An address in a new-build complex is the complex, and, where it has several houses, the
 * house the pin is put on. The map shows the chosen complex and house and is told where to look.
 */
internal class RealtyFormLocationController(
    private val state: RealtyFormState,
    private val map: RealtyFormMap,
    private val synchronizer: RealtyFormSynchronizer,
    private val geoRepository: GeoRepository,
    private val buildingRepository: BuildingRepository,
    private val coroutineScope: CoroutineScope,
) {
    /** The last move is kept for a map that starts listening late. */
    private val mapCameraChanges = MutableSharedFlow<MapCameraTask>(replay = 1, extraBufferCapacity = 1)
    private val mapCameraChangeResults = MutableSharedFlow<RealtyFormMapCameraChangeResult>(extraBufferCapacity = 8)

    /** The one address look-up running; a newer one replaces it. */
    private var addressJob: Job? = null

    fun getMapCameraChanges(): Flow<MapCameraTask> = mapCameraChanges

    fun getMapCameraChangeResult(): Flow<RealtyFormMapCameraChangeResult> = mapCameraChangeResults

    /**
     * A new city drops the address chosen in another.
     */
    fun setCity(city: GeoObject) {
        showCity(city)
        state.formUpdate.geoObjectId = city.id
        clearAddress()
        synchronizer.sendFormSyncEvent()
    }

    /**
     * Ignored until a city is chosen: suggestions are looked up within it.
     */
    fun setAddress(autocompleteResult: GeocodingAutocompleteResult) {
        val city = state.city ?: return
        lookUpAddress { applyResult(geoRepository.geocoding(autocompleteResult.externalId, autocompleteResult.address, city.id), moveCamera = true) }
    }

    fun delayCoordinatesUpdate() {
        addressJob?.cancel()
        state.addressField.value = InputFieldState.Filled(state.addressField.value.input, areHousesLoading = true)
    }

    /**
     * Where the pin stopped: the nearest known address there, or AddressNotFound (the address
     * chosen before stays).
     */
    fun setCoordinates(coordinates: LngLatDefinable) {
        lookUpAddress {
            val result = geoRepository.reverseGeocoding(coordinates).firstOrNull()
            if (result == null) {
                state.addressField.value = InputFieldState.Filled(state.addressField.value.input)
                mapCameraChangeResults.emit(RealtyFormMapCameraChangeResult.AddressNotFound)
            } else {
                mapCameraChangeResults.emit(RealtyFormMapCameraChangeResult.AddressFound(applyResult(result, moveCamera = false)))
            }
        }
    }

    /**
     * Shows a saved listing's city and address as they were, without saving anything.
     */
    suspend fun showForm(form: RealtyForm) {
        val geoObjectId = form.geoObjectId ?: return
        showCity(geoRepository.getGeoObjectLocality(geoObjectId))
        val coordinates = form.coordinates ?: return
        val address = form.address ?: return
        val input = if (form.buildingId != null) {
            state.buildingHouses = geoRepository.getBuildingGeo(form.buildingId).houses
            RealtyFormAddressInput.Building(form.buildingId, form.buildingName, address, coordinates, form.houseId)
        } else {
            RealtyFormAddressInput.House(address, coordinates, form.houseId)
        }
        showAddress(input)
        moveCamera(coordinates, HOUSE_ZOOM)
    }

    private fun showCity(city: GeoObject) {
        state.city = city
        state.cityField.value = InputFieldState.Filled(city.name)
        city.center?.let { moveCamera(it, CITY_ZOOM) }
    }

    private fun lookUpAddress(lookUp: suspend () -> Unit) {
        addressJob?.cancel()
        state.addressField.value = InputFieldState.Filled(state.addressField.value.input, areHousesLoading = true)
        addressJob = coroutineScope.launch {
            try {
                lookUp()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                state.addressField.value = InputFieldState.Invalid(state.addressField.value.input, e.appError())
            }
        }
    }

    /**
     * Takes a found address into the form; a complex brings its houses, and its single house is
     * taken as chosen.
     */
    private suspend fun applyResult(result: GeocodingResult, moveCamera: Boolean): RealtyFormAddressInput {
        val buildingId = result.buildingId
        val input = if (buildingId != null) {
            val houses = geoRepository.getBuildingGeo(buildingId).houses
            state.buildingHouses = houses
            val name = buildingRepository.getBuildingDetails(buildingId).name
            RealtyFormAddressInput.Building(buildingId, name, result.address, result.coordinates, result.osmHouseId ?: houses.singleOrNull())
        } else {
            state.buildingHouses = emptyList()
            RealtyFormAddressInput.House(result.address, result.coordinates, result.osmHouseId)
        }
        showAddress(input)
        result.geoObjectId?.let { if (state.formUpdate.geoObjectId == null) state.formUpdate.geoObjectId = it }
        state.formUpdate.address = input.address
        state.formUpdate.coordinates = input.coordinates
        state.formUpdate.buildingId = (input as? RealtyFormAddressInput.Building)?.buildingId
        state.formUpdate.houseId = when (input) {
            is RealtyFormAddressInput.Building -> input.houseId
            is RealtyFormAddressInput.House -> input.osmHouseId
        }
        if (moveCamera) moveCamera(input.coordinates, HOUSE_ZOOM)
        synchronizer.sendFormSyncEvent()
        return input
    }

    private fun showAddress(input: RealtyFormAddressInput) {
        state.addressField.value = InputFieldState.Filled(input)
        val building = input as? RealtyFormAddressInput.Building
        map.selectedBuildingId = building?.buildingId
        map.selectedHouseId = building?.houseId ?: (input as? RealtyFormAddressInput.House)?.osmHouseId
    }

    private fun clearAddress() {
        addressJob?.cancel()
        state.addressField.value = InputFieldState.Empty()
        state.buildingHouses = emptyList()
        map.selectedBuildingId = null
        map.selectedHouseId = null
        state.formUpdate.address = null
        state.formUpdate.coordinates = null
        state.formUpdate.buildingId = null
        state.formUpdate.houseId = null
    }

    private fun moveCamera(center: LngLatDefinable, zoom: Double) {
        mapCameraChanges.tryEmit(MapCameraTask(MapCamera(center = center, zoom = zoom)))
    }

    companion object {
        const val CITY_ZOOM = 11.0
        const val HOUSE_ZOOM = 17.0
    }
}
