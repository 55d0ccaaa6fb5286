/*
 * Writes one primary-market apartment row, replacing any row with the same apartmentId, and then
 * notifies the queries that watch DbPrimaryMarketApartment.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class PrimaryMarketApartmentQueries(
  driver: SqlDriver,
  private val DbPrimaryMarketApartmentAdapter: DbPrimaryMarketApartment.Adapter,
) : TransacterImpl(driver) {
  /**
   * Replaces the row of the same apartment.
   */
  public fun insertPrimaryMarketApartment(DbPrimaryMarketApartment: DbPrimaryMarketApartment) {
    // VALUES has no column list, so the seven binds must follow the table's column order. A null
    // price, area or unit type id is bound as NULL.
    driver.execute(1601, """REPLACE INTO DbPrimaryMarketApartment VALUES (?, ?, ?, ?, ?, ?, ?)""", 7) {
      bindLong(0, DbPrimaryMarketApartment.layoutId.toLong())
      bindString(1, DbPrimaryMarketApartmentAdapter.apartmentIdAdapter.encode(DbPrimaryMarketApartment.apartmentId))
      bindLong(2, DbPrimaryMarketApartment.layoutImageId.toLong())
      bindLong(3, DbPrimaryMarketApartment.primaryMarketApartmentPrice)
      bindDouble(4, DbPrimaryMarketApartment.primaryMarketApartmentArea)
      bindLong(5, DbPrimaryMarketApartment.primaryMarketApartmentBuildingId.toLong())
      bindLong(6, DbPrimaryMarketApartment.primaryMarketApartmentUnitTypeId?.toLong())
    }
    // Runs only after the write, so listeners that re-read the table see the replaced row.
    notifyQueries(1601) { emit ->
      emit("DbPrimaryMarketApartment")
    }
  }
}
