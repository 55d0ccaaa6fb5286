package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.sdk.database.utils.IdsQuery

/**
 * House variants of layouts, each read together with its house; a layout's variants come back in
 * the order they were last written.
 */
public class ApartmentHouseVariantQueries(
  driver: SqlDriver,
  private val DbApartmentHouseVariantAdapter: DbApartmentHouseVariant.Adapter,
  private val DbApartmentHouseAdapter: DbApartmentHouse.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns 0 to 2 are the variant's own. Columns 3 to 9 are DbApartmentHouse.* in its table
   * order, the same order mapApartmentHouse reads from 0. floorNumbers is decoded from JSON text.
   */
  private fun mapVariantWithHouse(cursor: SqlCursor): DbApartmentHouseVariantWithHouse =
      DbApartmentHouseVariantWithHouse(
    cursor.getLong(0)!!,
    cursor.getLong(1)!!,
    DbApartmentHouseVariantAdapter.floorNumbersAdapter.decode(cursor.getString(2)!!),
    cursor.getLong(3)!!,
    cursor.getString(4)!!,
    DbApartmentHouseAdapter.constructionStatusAdapter.decode(cursor.getString(5)!!),
    DbApartmentHouseAdapter.developerOfferAdapter.decode(cursor.getString(6)!!),
    cursor.getLong(7),
    cursor.getLong(8),
    cursor.getString(9)
  )

  /**
   * Single-layout form of getApartmentsHouseVariants.
   */
  public fun getApartmentHouseVariants(layoutId: Long): Query<DbApartmentHouseVariantWithHouse> =
      getApartmentsHouseVariants(listOf(layoutId))

  /**
   * The ids are layout ids. The inner JOIN drops any variant whose house row is missing, so write
   * the house first.
   */
  public fun getApartmentsHouseVariants(ids: Collection<Long>): Query<DbApartmentHouseVariantWithHouse> =
      IdsQuery(driver, arrayOf("DbApartmentHouseVariant", "DbApartmentHouse"),
      "ApartmentHouseVariant.sq:getApartmentsHouseVariants", ids, { idsIndexes -> """
      |SELECT DbApartmentHouseVariant.layoutId, DbApartmentHouseVariant.houseId, DbApartmentHouseVariant.floorNumbers, DbApartmentHouse.*
      |FROM DbApartmentHouseVariant
      |JOIN DbApartmentHouse ON DbApartmentHouse.apartmentHouseId = DbApartmentHouseVariant.houseId
      |WHERE DbApartmentHouseVariant.layoutId IN $idsIndexes
      |ORDER BY DbApartmentHouseVariant.rowid
      """.trimMargin() }, ::mapVariantWithHouse)

  /**
   * Replaces the variant with the same layout and house.
   */
  public fun insertApartmentHouseVariant(DbApartmentHouseVariant: DbApartmentHouseVariant) {
    // SQLite's REPLACE deletes the clashing row and inserts a new one, so the rewritten variant
    // gets a new rowid and moves to the end.
    driver.execute(1501, """REPLACE INTO DbApartmentHouseVariant VALUES (?, ?, ?)""", 3) {
      bindLong(0, DbApartmentHouseVariant.layoutId)
      bindLong(1, DbApartmentHouseVariant.houseId)
      // The string list is stored through the JSON floor-number adapter.
      bindString(2, DbApartmentHouseVariantAdapter.floorNumbersAdapter.encode(DbApartmentHouseVariant.floorNumbers))
    }
    // Only the variant table is named here; house writes notify DbApartmentHouse themselves.
    notifyQueries(1501) { emit ->
      emit("DbApartmentHouseVariant")
    }
  }
}
