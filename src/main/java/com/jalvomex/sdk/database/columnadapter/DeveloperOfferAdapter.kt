/*
 * Maps DeveloperOffer to a text column.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.developer.DeveloperOffer

/**
 * Stores the constant's name.
 */
object DeveloperOfferAdapter : ColumnAdapter<DeveloperOffer, String> {
    /**
     * valueOf throws IllegalArgumentException when no constant has the stored name.
     */
    override fun decode(databaseValue: String): DeveloperOffer = DeveloperOffer.valueOf(databaseValue)

    /**
     * Round-trips through decode.
     */
    override fun encode(value: DeveloperOffer): String = value.name
}
