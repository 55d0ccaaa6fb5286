/*
 * Reads and writes the links between secondary-market apartments and images. Reads join each link
 * to its image sources, so an image yields one row per source, or a single row with NULL source
 * columns if it has none. Writes delete or add link rows and then notify listeners on
 * DbSecondaryMarketApartmentImage.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.sdk.database.country.DbImageSource
import com.jalvomex.sdk.database.utils.IdsQuery

/**
 * Links between realties and their images, kept in the order they were written. The realty and
 * image ids are INTEGER AS kotlin.Int when written.
 */
public class SecondaryMarketApartmentImageQueries(
  driver: SqlDriver,
  private val DbImageSourceAdapter: DbImageSource.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns 0 and 1 come from the link table and are never NULL. Columns 2 to 5 come through the
   * LEFT JOIN and are NULL for an image with no source, so the url is decoded only when present.
   */
  private fun mapImageWithSources(cursor: SqlCursor): DbSecondaryMarketApartmentImageWithSources =
      DbSecondaryMarketApartmentImageWithSources(
    cursor.getLong(0)!!,
    cursor.getLong(1)!!,
    cursor.getLong(2),
    cursor.getLong(3),
    cursor.getLong(4),
    cursor.getString(5)?.let { DbImageSourceAdapter.linkAdapter.decode(it) }
  )

  public fun getSecondaryMarketApartmentImages(secondaryMarketApartmentId: Long):
      Query<DbSecondaryMarketApartmentImageWithSources> =
      getSecondaryMarketApartmentsImages(listOf(secondaryMarketApartmentId))

  /**
   * Rows are sorted by link id, not by apartment. For ids 1 and 2, the links of both apartments
   * interleave in the order they were written, and each link's rows list its sources in source id
   * order.
   */
  public fun getSecondaryMarketApartmentsImages(ids: Collection<Long>):
      Query<DbSecondaryMarketApartmentImageWithSources> = IdsQuery(driver,
      arrayOf("DbSecondaryMarketApartmentImage", "DbImageSource"),
      "SecondaryMarketApartmentImage.sq:getSecondaryMarketApartmentsImages", ids, { idsIndexes -> """
      |SELECT DbSecondaryMarketApartmentImage.secondaryMarketApartmentId, DbSecondaryMarketApartmentImage.imageId, DbImageSource.imageSourceId, DbImageSource.width, DbImageSource.height, DbImageSource.link AS url
      |FROM DbSecondaryMarketApartmentImage
      |LEFT JOIN DbImageSource ON DbImageSource.imageId = DbSecondaryMarketApartmentImage.imageId
      |WHERE DbSecondaryMarketApartmentImage.secondaryMarketApartmentId IN $idsIndexes
      |ORDER BY DbSecondaryMarketApartmentImage.id, DbImageSource.imageSourceId
      """.trimMargin() }, ::mapImageWithSources)

  /**
   * Removes only the link rows; the images and their sources stay in their own tables.
   */
  public fun deleteSecondaryMarketApartmentImages(secondaryMarketApartmentId: Int) {
    driver.execute(1901, """
    |DELETE FROM DbSecondaryMarketApartmentImage
    |WHERE secondaryMarketApartmentId = ?
    """.trimMargin(), 1) {
      // The Int id is widened to Long for binding, while the read methods take Long ids directly.
      bindLong(0, secondaryMarketApartmentId.toLong())
    }
    notifyQueries(1901) { emit ->
      emit("DbSecondaryMarketApartmentImage")
    }
  }

  /**
   * A null id lets SQLite number the link, which keeps the images' order.
   */
  public fun insertSecondaryMarketApartmentImage(
    id: Long?,
    secondaryMarketApartmentId: Int,
    imageId: Int,
  ) {
    // This is a plain INSERT, so a non-null id that is already in use fails on the primary key
    // instead of replacing the existing link.
    driver.execute(1902, """INSERT INTO DbSecondaryMarketApartmentImage VALUES (?, ?, ?)""", 3) {
      bindLong(0, id)
      bindLong(1, secondaryMarketApartmentId.toLong())
      bindLong(2, imageId.toLong())
    }
    notifyQueries(1902) { emit ->
      emit("DbSecondaryMarketApartmentImage")
    }
  }
}
