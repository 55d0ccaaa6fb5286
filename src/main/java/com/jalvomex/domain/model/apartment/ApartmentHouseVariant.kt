package com.jalvomex.domain.model.apartment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A house where a layout is built, with the numbers of its apartments of that layout.
 */
@Parcelize
@Serializable
data class ApartmentHouseVariant(
    val house: ApartmentHouse,
    @SerialName("apartment_numbers") val apartmentNumbers: List<String>,
) : Parcelable
