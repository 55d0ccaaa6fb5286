package com.jalvomex.domain.model.building

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A sales phone of a building; a WhatsApp number is for messages, not calls.
 */
@Parcelize
@Serializable
data class BuildingContactPhone(
    val target: Target,
    val number: String?,
) : Parcelable {

    @Serializable
    enum class Target {
        PHONE,
        WHATSAPP
    }
}
