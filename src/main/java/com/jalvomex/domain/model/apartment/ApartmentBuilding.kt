package com.jalvomex.domain.model.apartment

import android.os.Parcelable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.developer.BaseDeveloper
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The building an apartment belongs to, as much of it as a listing shows.
 */
@Parcelize
@Serializable
data class ApartmentBuilding(
    val id: Int,
    val name: String,
    @SerialName("address") val addressText: String?,
    val images: List<Image>,
    val developers: List<BaseDeveloper>,
) : Parcelable {

    @IgnoredOnParcel
    val address: String? get() = addressText

    /**
     * The name, or the address where the building has no name.
     */
    @IgnoredOnParcel
    val actualName: String get() = name.ifBlank { addressText.orEmpty() }
}

fun Building.toApartmentBuilding() = ApartmentBuilding(
    id = id,
    name = name,
    addressText = address,
    images = images,
    developers = developers,
)
