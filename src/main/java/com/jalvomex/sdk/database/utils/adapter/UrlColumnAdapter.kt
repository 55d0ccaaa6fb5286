/*
 * Stores a Url as its string value and wraps stored strings back unchanged.
 */
package com.jalvomex.sdk.database.utils.adapter

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.Url

object UrlColumnAdapter : ColumnAdapter<Url, String> {
    override fun decode(databaseValue: String): Url = Url(databaseValue)

    override fun encode(value: Url): String = value.value
}
