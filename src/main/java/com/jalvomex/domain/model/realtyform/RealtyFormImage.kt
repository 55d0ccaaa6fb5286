/*
 * One image of a listing form, paired with its id.
 */
package com.jalvomex.domain.model.realtyform

import com.jalvomex.domain.model.Image
import kotlinx.serialization.Serializable

@Serializable
data class RealtyFormImage(
    val id: Int,
    val image: Image,
)
