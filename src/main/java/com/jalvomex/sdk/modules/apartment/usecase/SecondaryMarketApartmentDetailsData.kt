package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails
import com.jalvomex.domain.model.geo.BuildingGeo

/**
 * A resale or rent listing's details with the geometry of its building, when it is in one and
 * the surroundings were asked for.
 */
data class SecondaryMarketApartmentDetailsData(
    val details: SecondaryMarketApartmentDetails,
    val buildingGeo: BuildingGeo?,
)
