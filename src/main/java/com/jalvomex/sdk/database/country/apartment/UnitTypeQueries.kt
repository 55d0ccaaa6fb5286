/*
 * Reads unit types by id and writes a unit type by replacing the row with the same unitTypeId.
 * Each write notifies the queries that watch DbUnitType.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.sdk.database.utils.IdsQuery

public class UnitTypeQueries(
  driver: SqlDriver,
  private val DbUnitTypeAdapter: DbUnitType.Adapter,
) : TransacterImpl(driver) {
  /**
   * SELECT * returns the columns in table order: id, type, name, namePlural. Only type may be
   * NULL, and it is decoded only when present.
   */
  private fun mapUnitType(cursor: SqlCursor): DbUnitType = DbUnitType(
    cursor.getLong(0)!!,
    cursor.getString(1)?.let { DbUnitTypeAdapter.typeAdapter.decode(it) },
    cursor.getString(2)!!,
    cursor.getString(3)!!
  )

  /**
   * Delegates with a one-element list, so a single lookup runs the same SQL as getUnitTypes.
   */
  public fun getUnitType(unitTypeId: Long): Query<DbUnitType> = getUnitTypes(listOf(unitTypeId))

  public fun getUnitTypes(ids: Collection<Long>): Query<DbUnitType> = IdsQuery(driver,
      arrayOf("DbUnitType"), "UnitType.sq:getUnitTypes", ids, { idsIndexes -> """
      |SELECT * FROM DbUnitType
      |WHERE unitTypeId IN $idsIndexes
      """.trimMargin() }, ::mapUnitType)

  /**
   * Replaces the unit type with the same id.
   */
  public fun insertUnitType(DbUnitType: DbUnitType) {
    driver.execute(1801, """REPLACE INTO DbUnitType VALUES (?, ?, ?, ?)""", 4) {
      bindLong(0, DbUnitType.unitTypeId)
      // A null type is bound as NULL without calling the adapter.
      bindString(1, DbUnitType.type?.let { DbUnitTypeAdapter.typeAdapter.encode(it) })
      bindString(2, DbUnitType.name)
      bindString(3, DbUnitType.namePlural)
    }
    notifyQueries(1801) { emit ->
      emit("DbUnitType")
    }
  }
}
