/*
 * Holds a user profile decoded from snake_case JSON keys, reading the seller type through a
 * fallback serializer and building a contacts summary when the object is created.
 */
package com.jalvomex.domain.model.user

import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.domain.model.realtyform.RealtySellerTypeFallbackSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * id and sellerType have no defaults, so their keys must be present.
 */
@Serializable
data class User(
    @SerialName("site_user_id")
    val id: Int,
    val name: String? = null,
    val email: String? = null,
    val phones: List<UserPhone> = emptyList(),
    @SerialName("seller_type")
    @Serializable(with = RealtySellerTypeFallbackSerializer::class)
    val sellerType: RealtySellerType,
    @SerialName("image_url")
    val imageUrl: String?,
) {
    /**
     * Left out of serialization and rebuilt from name, email and only the first phone; an empty
     * phones list gives a null phone.
     */
    @Transient
    val contacts = UserContacts(
        fullName = name,
        phone = phones.firstOrNull()?.displayNumber,
        email = email,
    )
}
