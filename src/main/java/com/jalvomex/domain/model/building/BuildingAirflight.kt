package com.jalvomex.domain.model.building

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A drone video flying over the building, with its cover picture.
 */
@Parcelize
@Serializable
data class BuildingAirflight(
    @SerialName("video_url") val videoUrl: String,
    @SerialName("cover_url") val coverUrl: String? = null,
) : Parcelable
