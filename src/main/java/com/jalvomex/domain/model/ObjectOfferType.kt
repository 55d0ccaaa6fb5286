/*
 * Kind of listing offer: sale, rent or unknown, serialized by constant name.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class ObjectOfferType {
    SALE,
    RENT,
    UNKNOWN
}
