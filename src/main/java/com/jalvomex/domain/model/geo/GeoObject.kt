package com.jalvomex.domain.model.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.LngLatSerializer

/**
 * A place: country, region, city, district...; [parentId] is the place it lies in.
 */
@Serializable
data class GeoObject(
    val id: Int,
    val name: String,
    @SerialName("parent_id") val parentId: Int? = null,
    @Serializable(with = LngLatSerializer::class)
    val center: LngLatDefinable? = null,
)
