/*
 * Maps ConstructionStatus to a text column.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.construction.ConstructionStatus

/**
 * Stores the constant's name.
 */
object ConstructionStatusAdapter : ColumnAdapter<ConstructionStatus, String> {
    /**
     * Throws IllegalArgumentException for a stored name that no constant has, such as one from a
     * renamed constant.
     */
    override fun decode(databaseValue: String): ConstructionStatus = ConstructionStatus.valueOf(databaseValue)

    /**
     * Round-trips through decode.
     */
    override fun encode(value: ConstructionStatus): String = value.name
}
