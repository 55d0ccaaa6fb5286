/*
 * Loads a building's details first, then its layout groups, up to five sale and five rent
 * listings, the user's published realties in that building, and its city and geo. It returns them
 * all as BuildingDetailsData. Each listing step is gated by an AppFeaturesService flag, and the
 * sale and rent steps also check the building's own flags. Steps run one after another, so an
 * error from any call stops the whole load.
 */
package com.jalvomex.sdk.modules.building.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.LayoutRepository
import com.jalvomex.sdk.service.AppFeaturesService

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class GetBuildingDetailsDataUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository,
    private val apartmentRepository: ApartmentRepository,
    private val layoutRepository: LayoutRepository,
    private val geoRepository: GeoRepository,
    private val appFeaturesService: AppFeaturesService
) {
    /**
     * Nothing is caught here. An AppError or cancellation from any repository call goes straight
     * to the caller, and no partial data is returned.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun getBuildingDetailsData(buildingId: Int): BuildingDetailsData {
        // This call must come first, because hasSaleRealties, hasRentRealties and geoObjectId on
        // the result decide the later steps.
        val building = buildingRepository.getBuildingDetails(buildingId)
        val layouts = layoutRepository.getLayoutGroups(buildingId)

        // Both conditions must hold. For example, if the feature is on but hasSaleRealties is
        // false, the result is an empty list and no apartment call is made.
        val realties = if (appFeaturesService.isListingRealtiesAvailable && building.hasSaleRealties) {
            val baseFilter = Filter.createSecondaryMarketApartmentsFilter()
            // Only the first page is requested (offset 0, limit 5), as a preview.
            apartmentRepository.getBuildingApartments(
                buildingId = buildingId,
                filter = baseFilter,
                limit = 5,
                offset = 0
            )
        } else {
            listOf()
        }

        // Uses the separate rent flag and the rent filter. Otherwise this mirrors the sale branch,
        // including its five-item first page.
        val rentRealties = if (appFeaturesService.isListingRentRealtiesAvailable && building.hasRentRealties) {
            apartmentRepository.getBuildingRentRealties(
                buildingId = buildingId,
                filter = Filter.createForRent(),
                limit = 5,
                offset = 0
            )
        } else {
            listOf()
        }

        // This is gated by the sale-listing flag, not the rent one. It keeps entries that are
        // published and whose buildingId matches this building.
        val userRealties = if (appFeaturesService.isListingRealtiesAvailable) {
            apartmentRepository.userRealties.value.filter { it.isPublished }.filter {
                it.buildingId == buildingId
            }
        } else {
            listOf()
        }

        // The city lookup uses building.geoObjectId, so it depends on the first call. Its result
        // may be null, which BuildingDetailsData.city allows.
        val cityDeferred = geoRepository.getGeoObject(building.geoObjectId)
        val buildingGeoDeferred = geoRepository.getBuildingGeo(buildingId)

        return BuildingDetailsData(
            building = building,
            layouts = layouts,
            initialRealties = realties,
            initialRentRealties = rentRealties,
            userRealties = userRealties,
            city = cityDeferred,
            geo = buildingGeoDeferred
        )
    }

}
