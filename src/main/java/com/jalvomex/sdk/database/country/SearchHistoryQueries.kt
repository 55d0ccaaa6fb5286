/*
 * The history is kept in two tables. DbSearchHistory records which object was chosen, its kind and
 * when. DbGeoObjectSearchHistory holds a place's own data. To record a place, write both:
 * upsertGeoObjectSearchHistory and upsertSearchHistory with type GEO_OBJECT.
 * getGeoObjectSearchHistory joins them, so a place appears only when both rows exist. Both writes
 * use REPLACE, so a row that clashes with an existing key replaces it.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * The search history: which objects were chosen, when, and the places' own rows.
 */
public class SearchHistoryQueries(
  driver: SqlDriver,
  private val DbSearchHistoryAdapter: DbSearchHistory.Adapter,
  private val DbGeoObjectSearchHistoryAdapter: DbGeoObjectSearchHistory.Adapter,
) : TransacterImpl(driver) {

  /**
   * The places of the history, the last chosen first.
   */
  public fun getGeoObjectSearchHistory(limit: Long): Query<DbGeoObjectSearchHistory> =
      GetGeoObjectSearchHistoryQuery(limit) { cursor ->
    DbGeoObjectSearchHistory(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      DbGeoObjectSearchHistoryAdapter.centerAdapter.decode(cursor.getString(2)!!),
      DbGeoObjectSearchHistoryAdapter.categoryAdapter.decode(cursor.getString(3)!!),
    )
  }

  /**
   * Columns bind in table order: geoObjectId, name, center, category, matching the positions the
   * mapper reads.
   */
  public fun upsertGeoObjectSearchHistory(row: DbGeoObjectSearchHistory) {
    driver.execute(1370432481, "REPLACE INTO DbGeoObjectSearchHistory VALUES (?, ?, ?, ?)", 4) {
      bindLong(0, row.geoObjectId)
      bindString(1, row.name)
      bindString(2, DbGeoObjectSearchHistoryAdapter.centerAdapter.encode(row.center))
      bindString(3, DbGeoObjectSearchHistoryAdapter.categoryAdapter.encode(row.category))
    }
    // getGeoObjectSearchHistory listens on this table, so it re-runs after the write.
    notifyQueries(1370432481) { emit -> emit("DbGeoObjectSearchHistory") }
  }

  /**
   * The type and timestamp are encoded with the same adapter the read uses, so the filter value
   * matches.
   */
  public fun upsertSearchHistory(row: DbSearchHistory) {
    driver.execute(-402818823, "REPLACE INTO DbSearchHistory VALUES (?, ?, ?)", 3) {
      bindLong(0, row.objectId)
      bindString(1, DbSearchHistoryAdapter.typeAdapter.encode(row.type))
      bindLong(2, DbSearchHistoryAdapter.timestampAdapter.encode(row.timestamp))
    }
    notifyQueries(-402818823) { emit -> emit("DbSearchHistory") }
  }

  /**
   * An inner class, so it shares the outer driver and adapters; limit is fixed when the query is
   * created.
   */
  private inner class GetGeoObjectSearchHistoryQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both joined tables, since a change to either can change the result.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbSearchHistory", "DbGeoObjectSearchHistory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbSearchHistory", "DbGeoObjectSearchHistory", listener = listener)
    }

    /**
     * The inner JOIN drops history entries whose place row is missing. DESC puts the newest first.
     * LIMIT 5, for example, returns at most the five latest.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1288351017, """SELECT DbGeoObjectSearchHistory.* FROM DbSearchHistory
    |JOIN DbGeoObjectSearchHistory ON DbGeoObjectSearchHistory.geoObjectId = DbSearchHistory.objectId
    |WHERE DbSearchHistory.type = ?
    |ORDER BY DbSearchHistory.timestamp DESC
    |LIMIT ?""".trimMargin(), mapper, 2) {
      // Filters through the type adapter, so the value compares equal to what upsertSearchHistory
      // stored.
      bindString(0, DbSearchHistoryAdapter.typeAdapter.encode(DbSearchHistory.Type.GEO_OBJECT))
      bindLong(1, limit)
    }

    /**
     * Names the query by its file and label.
     */
    public override fun toString(): String = "SearchHistory.sq:getGeoObjectSearchHistory"
  }
}
