/*
 * Maps ApartmentType to a text column.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.apartment.ApartmentType

/**
 * Stores the constant's name.
 */
object ApartmentTypeAdapter : ColumnAdapter<ApartmentType, String> {
    /**
     * valueOf throws IllegalArgumentException for an unknown name, so renaming a constant breaks
     * rows already stored.
     */
    override fun decode(databaseValue: String): ApartmentType = ApartmentType.valueOf(databaseValue)

    /**
     * The same name that decode expects.
     */
    override fun encode(value: ApartmentType): String = value.name
}
