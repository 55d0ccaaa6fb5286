package com.jalvomex.sdk.database.utils.adapter

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

/**
 * Stores a date as milliseconds since the epoch.
 */
object DateTimestampColumnAdapter : ColumnAdapter<Date, Long> {
    override fun decode(databaseValue: Long): Date = Date(databaseValue)

    override fun encode(value: Date): Long = value.time
}
