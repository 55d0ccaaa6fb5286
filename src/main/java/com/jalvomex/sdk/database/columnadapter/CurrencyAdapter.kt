/*
 * Maps Currency to a text column.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.currency.Currency

/**
 * Stores the constant's name.
 */
object CurrencyAdapter : ColumnAdapter<Currency, String> {
    /**
     * Unknown names throw IllegalArgumentException, so constants must not be renamed.
     */
    override fun decode(databaseValue: String): Currency = Currency.valueOf(databaseValue)

    /**
     * Round-trips through decode.
     */
    override fun encode(value: Currency): String = value.name
}
