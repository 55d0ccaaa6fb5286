package com.jalvomex.domain.model.geo

import kotlinx.serialization.Serializable

/**
 * A place of the geo tree: region, city, district and so on.
 */
@Serializable
data class GeoObject(
    val id: Int,
    val name: String,
)
