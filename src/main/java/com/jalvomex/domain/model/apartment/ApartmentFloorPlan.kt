package com.jalvomex.domain.model.apartment

import com.jalvomex.domain.model.Image
import kotlinx.serialization.Serializable

/**
 * The plan of one floor of a multi-level layout.
 */
@Serializable
data class ApartmentFloorPlan(
    val name: String,
    val image: Image,
)
