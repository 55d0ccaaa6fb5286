package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.model.apartment.details.PrimaryMarketApartmentDetails
import com.jalvomex.domain.model.geo.BuildingGeo

/**
 * A new-build layout's details with the geometry of its building.
 */
data class PrimaryMarketApartmentDetailsData(
    val details: PrimaryMarketApartmentDetails,
    val buildingGeo: BuildingGeo?,
)
