package com.jalvomex.domain.model.apartment

import android.os.Parcelable
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One house of a building; [deadline] is the year it is due, [deadlineIso] the exact date if known.
 */
@Parcelize
@Serializable
data class ApartmentHouse(
    val id: Int,
    val name: String,
    @SerialName("construction_status") val constructionStatus: ConstructionStatus,
    @SerialName("developer_offer") val developerOffer: DeveloperOffer,
    @SerialName("floor_count") val floorCount: Int?,
    val deadline: Int?,
    @SerialName("deadline_iso") val deadlineIso: String?,
) : Parcelable
