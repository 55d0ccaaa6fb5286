package com.jalvomex.domain.model.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The houses that have listings matching a filter: building ids and OSM house ids.
 */
@Serializable
data class HousesMapResult(
    @SerialName("building_ids") val buildingIds: List<Int>,
    @SerialName("osm_house_ids") val osmHouseIds: List<Long>,
)
