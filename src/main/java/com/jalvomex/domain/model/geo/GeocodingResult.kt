package com.jalvomex.domain.model.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.LngLatSerializer

/**
 * An address found on the map; [buildingId] is the new-build complex it belongs to, if any.
 */
@Serializable
data class GeocodingResult(
    val address: String,
    @Serializable(with = LngLatSerializer::class)
    val coordinates: LngLatDefinable,
    @SerialName("geo_object_id") val geoObjectId: Int?,
    @SerialName("osm_house_id") val osmHouseId: Long? = null,
    @SerialName("building_id") val buildingId: Int? = null,
)
