package com.jalvomex.domain.model.building

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A drone video flying over the building.
 */
@Parcelize
@Serializable
data class BuildingAirflight(
    @SerialName("video_url") val videoUrl: String,
) : Parcelable
