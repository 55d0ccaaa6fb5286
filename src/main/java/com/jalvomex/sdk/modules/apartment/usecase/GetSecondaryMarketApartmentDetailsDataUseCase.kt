/*
 * Loads a resale or rent listing's details and, when asked for and when the listing has a
 * building, that building's geometry.
 */
package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class GetSecondaryMarketApartmentDetailsDataUseCase @Inject constructor(
    private val apartmentRepository: ApartmentRepository,
    private val geoRepository: GeoRepository,
) {
    /**
     * The building's geometry is loaded only with [shouldLoadSurroundings] and when the listing
     * is in a known building.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun getApartmentDetailsData(apartmentId: Int, shouldLoadSurroundings: Boolean): SecondaryMarketApartmentDetailsData {
        // Details are loaded first because the building id is read from them; the cache may answer
        // this call.
        val details = apartmentRepository.getSecondaryMarketApartmentDetails(apartmentId, usingCache = true)
        val buildingId = details.building?.id
        // Example: shouldLoadSurroundings true with no building gives null geometry and makes no
        // second request.
        val buildingGeo = if (shouldLoadSurroundings && buildingId != null) geoRepository.getBuildingGeo(buildingId) else null
        // The two calls run one after the other, and the geometry call starts only after the
        // details have arrived.
        return SecondaryMarketApartmentDetailsData(details, buildingGeo)
    }
}
