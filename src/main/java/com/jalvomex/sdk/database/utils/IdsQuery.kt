package com.jalvomex.sdk.database.utils

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * A query over the rows whose key is one of [ids]: [sql] gets the placeholder list "(?, ?, …)",
 * one per id, and the ids are bound to it in order. It re-runs when one of [tables] changes.
 */
internal class IdsQuery<out T : Any>(
    private val driver: SqlDriver,
    private val tables: Array<String>,
    private val label: String,
    private val ids: Collection<Long>,
    private val sql: (placeholders: String) -> String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {

    override fun addListener(listener: Query.Listener) {
        driver.addListener(*tables, listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        driver.removeListener(*tables, listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        val placeholders = ids.joinToString(prefix = "(", postfix = ")") { "?" }
        return driver.executeQuery(null, sql(placeholders), mapper, ids.size) {
            ids.forEachIndexed { index, id -> bindLong(index, id) }
        }
    }

    override fun toString(): String = label
}
