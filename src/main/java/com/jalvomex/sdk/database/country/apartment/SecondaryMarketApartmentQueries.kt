/*
 * Writes one secondary-market apartment row, replacing the row with the same apartmentId, and
 * notifies the queries that watch DbSecondaryMarketApartment. The id column is not a key, so two
 * apartments may share an id and neither replaces the other.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class SecondaryMarketApartmentQueries(
  driver: SqlDriver,
  private val DbSecondaryMarketApartmentAdapter: DbSecondaryMarketApartment.Adapter,
) : TransacterImpl(driver) {
  /**
   * Replaces the row of the same apartment.
   */
  public fun insertSecondaryMarketApartment(DbSecondaryMarketApartment: DbSecondaryMarketApartment) {
    // VALUES has no column list, so the fifteen binds must follow the column order in Schema.
    // Moving a column there shifts every later value into the wrong column.
    driver.execute(1701, """
    |REPLACE INTO DbSecondaryMarketApartment
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 15) {
      bindLong(0, DbSecondaryMarketApartment.id.toLong())
      bindString(1, DbSecondaryMarketApartmentAdapter.apartmentIdAdapter.encode(DbSecondaryMarketApartment.apartmentId))
      bindLong(2, DbSecondaryMarketApartment.price)
      bindDouble(3, DbSecondaryMarketApartment.area)
      bindLong(4, DbSecondaryMarketApartment.floorNumber)
      bindLong(5, DbSecondaryMarketApartment.floorCount)
      bindString(6, DbSecondaryMarketApartment.address)
      // createTime is stored as the Long that its adapter encodes.
      bindLong(7, DbSecondaryMarketApartmentAdapter.createTimeAdapter.encode(DbSecondaryMarketApartment.createTime))
      // The nullable Int ids go through ?.toLong(), so a null binds NULL instead of failing.
      bindLong(8, DbSecondaryMarketApartment.buildingId?.toLong())
      bindLong(9, DbSecondaryMarketApartment.houseId?.toLong())
      bindLong(10, DbSecondaryMarketApartment.osmHouseId)
      bindString(11, DbSecondaryMarketApartmentAdapter.offerTypeAdapter.encode(DbSecondaryMarketApartment.offerType))
      bindString(12, DbSecondaryMarketApartmentAdapter.priceCurrencyAdapter.encode(DbSecondaryMarketApartment.priceCurrency))
      bindString(13, DbSecondaryMarketApartmentAdapter.propertyTypeAdapter.encode(DbSecondaryMarketApartment.propertyType))
      bindLong(14, DbSecondaryMarketApartment.roomCount)
    }
    notifyQueries(1701) { emit ->
      emit("DbSecondaryMarketApartment")
    }
  }
}
