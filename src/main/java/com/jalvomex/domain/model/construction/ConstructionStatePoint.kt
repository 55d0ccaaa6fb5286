package com.jalvomex.domain.model.construction

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * A report on a house's construction: its photos, each with the date it was taken.
 */
@Serializable
data class ConstructionStatePoint(
    val id: Int,
    val name: String,
    val photos: List<Photo>,
) {
    @Serializable
    data class Photo(
        @Serializable(with = IsoDateTimeSerializer::class) val date: Date,
        val image: Image? = null,
    )
}
