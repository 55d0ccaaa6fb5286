/*
 * Who sells a listing; the fallback serializer gets every entry and UNKNOWN as its fallback.
 */
package com.jalvomex.domain.model.realtyform

import com.jalvomex.domain.model.FallbackEnumSerializer
import kotlinx.serialization.Serializable

@Serializable
enum class RealtySellerType {
    USER,
    OWNER,
    REALTOR,
    UNKNOWN
}

object RealtySellerTypeFallbackSerializer : FallbackEnumSerializer<RealtySellerType>(
    "RealtySellerType", RealtySellerType.entries, RealtySellerType.UNKNOWN
)
