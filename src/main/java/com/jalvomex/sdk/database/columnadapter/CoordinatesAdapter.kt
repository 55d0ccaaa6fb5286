/*
 * Converts a list of points to and from one JSON text column, using the default Json settings.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.LngLatSerializer

/**
 * Stores a list of points as a JSON array of GeoJSON positions.
 */
object CoordinatesAdapter : ColumnAdapter<List<LngLatDefinable>, String> {
    /**
     * Wraps the single-point serializer, so each element has the same shape LngLatAdapter writes.
     */
    private val serializer = ListSerializer(LngLatSerializer)

    /**
     * Malformed text makes decodeFromString throw.
     */
    override fun decode(databaseValue: String): List<LngLatDefinable> = Json.decodeFromString(serializer, databaseValue)

    /**
     * An empty list is stored as [].
     */
    override fun encode(value: List<LngLatDefinable>): String = Json.encodeToString(serializer, value)
}
