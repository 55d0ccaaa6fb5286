package com.jalvomex.domain.model.building

import android.os.Parcelable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.developer.DeveloperOffer
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A building (residential project) as the listing and the map show it. [minPriceSqm] is in the
 * country's own currency.
 */
@Parcelize
@Serializable
data class Building(
    val id: Int,
    @SerialName("min_price_sqm") val minPriceSqm: Int?,
    @SerialName("developer_offer") val developerOffer: DeveloperOffer,
    val name: String,
    val address: String?,
    @SerialName("has_airflight") val hasAirflight: Boolean,
    val airflight: BuildingAirflight?,
    val images: List<Image>,
    val developers: List<BaseDeveloper>,
    val labels: List<BuildingLabel>,
    val phones: List<BuildingContactPhone>,
    @SerialName("show_prices") val isPricesVisible: Boolean,
    @SerialName("show_lead_forms") val isLeadFormAvailable: Boolean,
    @SerialName("show_lead_phones") val isLeadPhonesAvailable: Boolean,
    @SerialName("geo_object_id") val geoObjectId: Int,
) : Parcelable {

    /**
     * The name, or the address where the building has no name.
     */
    @IgnoredOnParcel
    val actualName: String get() = name.ifBlank { address.orEmpty() }
}
