package com.jalvomex.domain.model.apartment

import com.jalvomex.domain.model.layout.UnitType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Apartments of one unit type, such as the similar layouts of a details screen.
 */
@Serializable
data class ApartmentsUnitTypeGroup(
    @SerialName("unit_type") val unitType: UnitType,
    val apartments: List<PrimaryMarketApartment>,
)
