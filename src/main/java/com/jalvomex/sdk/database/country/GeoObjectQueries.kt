/*
 * Looks up geo objects by their own ids or by their parents' ids. Both lookups return whole rows
 * through the same mapper. For example, getChildGeoObjects(listOf(5)) returns the rows whose
 * parentId is 5, not row 5 itself.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.sdk.database.utils.IdsQuery

/**
 * Needs the DbGeoObject adapter to decode the JSON point columns and the timestamp.
 */
public class GeoObjectQueries(
  driver: SqlDriver,
  private val DbGeoObjectAdapter: DbGeoObject.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads by position, so it depends on SELECT * giving id, parentId, name, the three point lists
   * and timestamp in that order. Reordering or inserting table columns shifts the indexes. Only
   * non-NULL list columns are decoded.
   */
  private fun mapGeoObject(cursor: SqlCursor): DbGeoObject = DbGeoObject(
    cursor.getLong(0)!!,
    cursor.getLong(1),
    cursor.getString(2)!!,
    cursor.getString(3)?.let { DbGeoObjectAdapter.contentTypesAdapter.decode(it) },
    cursor.getString(4)?.let { DbGeoObjectAdapter.centerCoordinatesAdapter.decode(it) },
    cursor.getString(5)?.let { DbGeoObjectAdapter.boxAdapter.decode(it) },
    DbGeoObjectAdapter.timestampAdapter.decode(cursor.getLong(6)!!)
  )

  /**
   * The geo objects with these ids.
   */
  public fun getGeoObjects(ids: Collection<Long>): Query<DbGeoObject> =
      IdsQuery(driver, arrayOf("DbGeoObject"),
      "GeoObject.sq:getGeoObjects", ids, { idsIndexes -> """
      |SELECT * FROM DbGeoObject
      |WHERE id IN $idsIndexes
      """.trimMargin() }, ::mapGeoObject)

  /**
   * The geo objects whose parent is one of these ids.
   */
  public fun getChildGeoObjects(ids: Collection<Long>): Query<DbGeoObject> =
      IdsQuery(driver, arrayOf("DbGeoObject"),
      "GeoObject.sq:getChildGeoObjects", ids, { idsIndexes -> """
      |SELECT * FROM DbGeoObject
      |WHERE parentId IN $idsIndexes
      """.trimMargin() }, ::mapGeoObject)
}
