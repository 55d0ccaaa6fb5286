package com.jalvomex.domain.model.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.LngLatSerializer

/**
 * Where a building stands, and the map ids of its houses.
 */
@Serializable
data class BuildingGeo(
    @SerialName("building_id") val buildingId: Int,
    @Serializable(with = LngLatSerializer::class)
    val coordinates: LngLatDefinable,
    val houses: List<Long>,
)
