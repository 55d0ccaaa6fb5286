/*
 * Reads and writes apartment building rows. The developers column holds JSON text that only the
 * adapter functions interpret. A building is read by its id or a collection of ids. A write
 * replaces the whole row and notifies DbApartmentBuilding listeners.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.sdk.database.utils.IdsQuery

/**
 * Needs no column adapters, because every column is a plain Long or String.
 */
public class ApartmentBuildingQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * addressText is the only nullable column; developers stays raw JSON until toApartmentBuilding
   * decodes it.
   */
  private fun mapApartmentBuilding(cursor: SqlCursor): DbApartmentBuilding = DbApartmentBuilding(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2),
    cursor.getString(3)!!
  )

  /**
   * Single-id form of getApartmentBuildings; no row means an empty result.
   */
  public fun getApartmentBuilding(apartmentBuildingId: Long): Query<DbApartmentBuilding> =
      getApartmentBuildings(listOf(apartmentBuildingId))

  /**
   * Ids with no row are simply absent from the result.
   */
  public fun getApartmentBuildings(ids: Collection<Long>): Query<DbApartmentBuilding> =
      IdsQuery(driver, arrayOf("DbApartmentBuilding"), "ApartmentBuilding.sq:getApartmentBuildings",
      ids, { idsIndexes -> """
      |SELECT * FROM DbApartmentBuilding
      |WHERE apartmentBuildingId IN $idsIndexes
      """.trimMargin() }, ::mapApartmentBuilding)

  /**
   * REPLACE overwrites a building with the same key, so repeated saves do not duplicate it.
   */
  public fun upsertApartmentBuilding(DbApartmentBuilding: DbApartmentBuilding) {
    driver.execute(1301, """REPLACE INTO DbApartmentBuilding VALUES (?, ?, ?, ?)""", 4) {
      bindLong(0, DbApartmentBuilding.apartmentBuildingId)
      bindString(1, DbApartmentBuilding.name)
      // A null addressText binds SQL NULL.
      bindString(2, DbApartmentBuilding.addressText)
      bindString(3, DbApartmentBuilding.developers)
    }
    // Wakes getApartmentBuildings queries.
    notifyQueries(1301) { emit ->
      emit("DbApartmentBuilding")
    }
  }
}
