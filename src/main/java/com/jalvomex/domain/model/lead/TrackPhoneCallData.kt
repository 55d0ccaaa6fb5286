package com.jalvomex.domain.model.lead

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A call the user made to a seller, reported to the server.
 */
@Serializable
data class TrackPhoneCallData(
    val phone: String,
    @SerialName("building_id") val buildingId: Int? = null,
    @SerialName("realty_id") val realtyId: Int? = null,
)
