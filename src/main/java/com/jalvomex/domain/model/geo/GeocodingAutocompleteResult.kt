package com.jalvomex.domain.model.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An address suggested for typed text; [externalId] finds it again through geocoding.
 */
@Serializable
data class GeocodingAutocompleteResult(
    @SerialName("external_id") val externalId: String,
    val address: String,
)
