/*
 * A parcelable, serializable building layout with an apartment id derived from its id.
 */
package com.jalvomex.domain.model.layout

import android.os.Parcelable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One layout of a building's layout group.
 */
@Parcelize
@Serializable
data class Layout(
    val id: Int,
    val price: Int?,
    val image: Image,
    val area: Double?,
) : Parcelable {

    /**
     * Left out of parcel and JSON and rebuilt from id on construction; id 42 gives ApartmentId(42,
     * PRIMARY_MARKET).
     */
    @IgnoredOnParcel
    @Transient
    val apartmentId: ApartmentId = ApartmentId(id, ApartmentType.PRIMARY_MARKET)
}
