package com.jalvomex.domain.model.realtyform

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A listing the user adds: a draft while it is being filled, then published. [draftProgress] is
 * the share of the form filled, 0 to 100.
 */
@Serializable
data class RealtyForm(
    @SerialName("realty_id") val realtyId: Int,
    @SerialName("object_offer_type") val objectOfferType: ObjectOfferType,
    val price: Long? = null,
    val currency: Currency? = null,
    val area: Double? = null,
    @SerialName("floor_number") val floorNumber: Int? = null,
    @SerialName("floor_count") val floorCount: Int? = null,
    @SerialName("year_of_building") val yearOfBuilding: Int? = null,
    @SerialName("room_count") val roomCount: Int? = null,
    val address: String? = null,
    val images: List<RealtyFormImage> = emptyList(),
    @Serializable(IsoDateTimeSerializer::class)
    @SerialName("create_date") val createDate: Date,
    @Serializable(IsoDateTimeSerializer::class)
    @SerialName("update_date") val updateDate: Date,
    @SerialName("building_id") val buildingId: Int? = null,
    @SerialName("building_name") val buildingName: String? = null,
    @SerialName("house_id") val houseId: Long? = null,
    @SerialName("draft_progress") val draftProgress: Int = 0,
    @SerialName("is_published") val isPublished: Boolean = false,
)
