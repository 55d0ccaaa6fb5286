/*
 * Reads and writes apartment house rows. The status and offer enums go through column adapters.
 * Reads go by one id or a collection of ids. A write replaces the whole row and notifies
 * DbApartmentHouse listeners, which includes the variant query that joins houses.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.sdk.database.utils.IdsQuery

/**
 * The adapter supplies the enum converters for the status and offer columns.
 */
public class ApartmentHouseQueries(
  driver: SqlDriver,
  private val DbApartmentHouseAdapter: DbApartmentHouse.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads by position from SELECT *. Columns 4 to 6 are nullable. The enum columns throw if a
   * stored name matches no constant.
   */
  private fun mapApartmentHouse(cursor: SqlCursor): DbApartmentHouse = DbApartmentHouse(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    DbApartmentHouseAdapter.constructionStatusAdapter.decode(cursor.getString(2)!!),
    DbApartmentHouseAdapter.developerOfferAdapter.decode(cursor.getString(3)!!),
    cursor.getLong(4),
    cursor.getLong(5),
    cursor.getString(6)
  )

  /**
   * Single-id form of getApartmentHouses.
   */
  public fun getApartmentHouse(apartmentHouseId: Long): Query<DbApartmentHouse> =
      getApartmentHouses(listOf(apartmentHouseId))

  /**
   * Ids without a row are left out of the result.
   */
  public fun getApartmentHouses(ids: Collection<Long>): Query<DbApartmentHouse> = IdsQuery(driver,
      arrayOf("DbApartmentHouse"), "ApartmentHouse.sq:getApartmentHouses", ids, { idsIndexes -> """
      |SELECT * FROM DbApartmentHouse
      |WHERE apartmentHouseId IN $idsIndexes
      """.trimMargin() }, ::mapApartmentHouse)

  /**
   * Replaces the house row with the same id.
   */
  public fun insertApartmentHouse(DbApartmentHouse: DbApartmentHouse) {
    // The seven values fill the table's columns in declared order, matching the positions the
    // mapper reads.
    driver.execute(1401, """REPLACE INTO DbApartmentHouse VALUES (?, ?, ?, ?, ?, ?, ?)""", 7) {
      bindLong(0, DbApartmentHouse.apartmentHouseId)
      bindString(1, DbApartmentHouse.name)
      // The enums are stored through the same adapter that decodes them.
      bindString(2, DbApartmentHouseAdapter.constructionStatusAdapter.encode(DbApartmentHouse.constructionStatus))
      bindString(3, DbApartmentHouseAdapter.developerOfferAdapter.encode(DbApartmentHouse.developerOffer))
      // Null floorCount, deadline or deadlineIso bind SQL NULL.
      bindLong(4, DbApartmentHouse.floorCount)
      bindLong(5, DbApartmentHouse.deadline)
      bindString(6, DbApartmentHouse.deadlineIso)
    }
    // Also refreshes variant queries, which read DbApartmentHouse.
    notifyQueries(1401) { emit ->
      emit("DbApartmentHouse")
    }
  }
}
