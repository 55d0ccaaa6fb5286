package com.jalvomex.domain.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A message the user sends to a seller or developer.
 */
@Serializable
data class UserMessage(
    val name: String,
    val phone: String,
    val email: String? = null,
    val text: String? = null,
    @SerialName("building_id") val buildingId: Int? = null,
    @SerialName("layout_id") val layoutId: Int? = null,
    @SerialName("realty_id") val realtyId: Int? = null,
)
