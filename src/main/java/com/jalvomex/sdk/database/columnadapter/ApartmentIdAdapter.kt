package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType

/**
 * Stores an apartment id as "TYPE:id", e.g. "PRIMARY_MARKET:76475", so a layout and a realty with
 * the same number stay apart.
 */
object ApartmentIdAdapter : ColumnAdapter<ApartmentId, String> {
    override fun decode(databaseValue: String): ApartmentId = ApartmentId(
        id = databaseValue.substringAfterLast(':').toInt(),
        type = ApartmentType.valueOf(databaseValue.substringBeforeLast(':')),
    )

    override fun encode(value: ApartmentId): String = "${value.type.name}:${value.id}"
}
