/*
 * Converts one point to and from JSON text with the default Json settings.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter
import kotlinx.serialization.json.Json
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.LngLatSerializer

/**
 * Stores a point as the GeoJSON position [longitude, latitude].
 */
object LngLatAdapter : ColumnAdapter<LngLatDefinable, String> {
    /**
     * Throws on text that is not a valid position for LngLatSerializer.
     */
    override fun decode(databaseValue: String): LngLatDefinable = Json.decodeFromString(LngLatSerializer, databaseValue)

    /**
     * Gives the same form each element of CoordinatesAdapter's list takes.
     */
    override fun encode(value: LngLatDefinable): String = Json.encodeToString(LngLatSerializer, value)
}
