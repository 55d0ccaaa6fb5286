package com.jalvomex.domain.model.developer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BaseDeveloper(
    val id: Int,
    val name: String,
) : Parcelable {

    /**
     * How the developer is named in lists.
     */
    val developerLabel: String get() = name
}
