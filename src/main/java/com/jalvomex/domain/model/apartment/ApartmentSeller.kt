/*
 * A seller's name and role; the role is decoded with RealtySellerTypeFallbackSerializer instead of
 * the enum's default serializer.
 */
package com.jalvomex.domain.model.apartment

import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.domain.model.realtyform.RealtySellerTypeFallbackSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ApartmentSeller(
    val name: String,
    @Serializable(with = RealtySellerTypeFallbackSerializer::class)
    val role: RealtySellerType,
)
