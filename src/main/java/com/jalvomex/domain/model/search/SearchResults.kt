package com.jalvomex.domain.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.LngLatSerializer

/**
 * What a typed text finds: places and buildings whose names start a word with it.
 */
@Serializable
data class SearchResults(
    @SerialName("geo_objects") val geoObjects: List<SearchGeoObject>,
    val buildings: List<SearchBuilding>,
)

/**
 * A place found; [category] is its level (REGION, CITY, DISTRICT...).
 */
@Serializable
data class SearchGeoObject(
    val id: Int,
    val name: String,
    @Serializable(with = LngLatSerializer::class) val center: LngLatDefinable,
    val category: String,
)

@Serializable
data class SearchBuilding(
    val id: Int,
    val name: String,
    val address: String,
)
