/*
 * Bundles everything loaded for one building's details screen into a single immutable value, built
 * by GetBuildingDetailsDataUseCase.
 */
package com.jalvomex.sdk.modules.building.usecase

import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.layout.LayoutGroup
import com.jalvomex.domain.model.realtyform.RealtyForm

/**
 * city is the only nullable field. The realty lists come back empty when their feature flag or the
 * building's own flag is off.
 */
data class BuildingDetailsData(
    val building: BuildingDetails,
    val layouts: List<LayoutGroup>,
    val initialRealties: List<Apartment>,
    val initialRentRealties: List<SecondaryMarketApartment>,
    val userRealties: List<RealtyForm>,
    val city: GeoObject?,
    val geo: BuildingGeo
)
