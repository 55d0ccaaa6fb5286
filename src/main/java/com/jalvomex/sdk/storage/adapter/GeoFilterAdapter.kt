package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.filter.GeoFilter
import kotlinx.serialization.json.Json

/**
 * A geo filter as the JSON text it is stored in.
 */
class GeoFilterAdapter(private val json: Json) {
    fun encode(geoFilter: GeoFilter): String = json.encodeToString(GeoFilter.serializer(), geoFilter)
    fun decode(text: String): GeoFilter = json.decodeFromString(GeoFilter.serializer(), text)
}
