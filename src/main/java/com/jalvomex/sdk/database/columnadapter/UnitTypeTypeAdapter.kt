/*
 * Maps UnitType.Type to a text column.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.layout.UnitType

/**
 * Stores the constant's name.
 */
object UnitTypeTypeAdapter : ColumnAdapter<UnitType.Type, String> {
    /**
     * valueOf throws IllegalArgumentException for a name no constant has.
     */
    override fun decode(databaseValue: String): UnitType.Type = UnitType.Type.valueOf(databaseValue)

    /**
     * Round-trips through decode.
     */
    override fun encode(value: UnitType.Type): String = value.name
}
