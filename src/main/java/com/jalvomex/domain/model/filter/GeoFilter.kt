package com.jalvomex.domain.model.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The place listings are searched in.
 */
@Serializable
data class GeoFilter(
    @SerialName("geo_object_id") val geoObjectId: Int,
)
