package com.jalvomex.domain.model.layout

import com.jalvomex.domain.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A building's layouts of one unit type, with their area and price range.
 */
@Serializable
data class LayoutGroup(
    val id: Int,
    val name: String,
    val image: Image,
    @SerialName("min_area") val minArea: Double?,
    @SerialName("max_area") val maxArea: Double?,
    @SerialName("min_price") val minPrice: Int?,
)
