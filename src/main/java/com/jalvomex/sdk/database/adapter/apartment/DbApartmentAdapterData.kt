/*
 * Holds domain objects loaded apart from the joined apartment row, which toApartment uses to fill
 * in the apartment. A null field throws only when the apartment's market type requires that field.
 */
package com.jalvomex.sdk.database.adapter.apartment

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.apartment.ApartmentHouseVariant
import com.jalvomex.domain.model.layout.UnitType

internal class DbApartmentAdapterData(
    val apartmentBuilding: ApartmentBuilding?,
    val apartmentHouse: ApartmentHouse?,
    val unitType: UnitType?,
    val layoutImage: Image?,
    val houseVariants: List<ApartmentHouseVariant>?,
    val secondaryMarketApartmentImages: List<Image>?
)
