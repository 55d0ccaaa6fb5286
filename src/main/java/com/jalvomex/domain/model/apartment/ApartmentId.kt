package com.jalvomex.domain.model.apartment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A layout id and a realty id may be equal, so the type is part of the key.
 */
@Parcelize
@Serializable
data class ApartmentId(
    val id: Int,
    val type: ApartmentType,
) : Parcelable
