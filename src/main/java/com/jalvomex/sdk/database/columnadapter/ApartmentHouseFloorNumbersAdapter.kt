/*
 * Converts the string list of a house variant's numbers to and from one JSON text column.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Stores a house variant's apartment numbers as a JSON array of strings.
 */
object ApartmentHouseFloorNumbersAdapter : ColumnAdapter<List<String>, String> {
    /**
     * One serializer, shared by both directions.
     */
    private val serializer = ListSerializer(String.serializer())

    /**
     * Throws a SerializationException on text that is not a JSON string array.
     */
    override fun decode(databaseValue: String): List<String> = Json.decodeFromString(serializer, databaseValue)

    /**
     * For example, ["12","13"] is stored as that array text.
     */
    override fun encode(value: List<String>): String = Json.encodeToString(serializer, value)
}
