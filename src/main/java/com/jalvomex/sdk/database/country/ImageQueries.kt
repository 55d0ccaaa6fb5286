/*
 * Writing an image takes three calls in order: upsertImage ensures the DbImage row,
 * deleteImageSources clears the old sizes, and insertImageSource adds each new size. Reads LEFT
 * JOIN the sources, so an image with none still returns one row. toImage turns one image's rows
 * into an Image.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.domain.model.Url
import com.jalvomex.sdk.database.utils.IdsQuery

/**
 * Images and their sources. An image is one DbImage row and one DbImageSource row per size; its
 * sources are read back in the order they were written.
 */
public class ImageQueries(
  driver: SqlDriver,
  private val DbImageSourceAdapter: DbImageSource.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column 0 comes from DbImage and is always set. The rest are NULL for an image with no sources.
   */
  private fun mapImageWithSources(cursor: SqlCursor): DbImageWithSources = DbImageWithSources(
    cursor.getLong(0)!!,
    cursor.getLong(1),
    cursor.getLong(2),
    cursor.getLong(3),
    cursor.getString(4)?.let { DbImageSourceAdapter.linkAdapter.decode(it) }
  )

  /**
   * Returns no rows when the image is not stored; toImage calls first() and throws on such an
   * empty list.
   */
  public fun getImage(imageId: Long): Query<DbImageWithSources> = getImages(listOf(imageId))

  /**
   * Rows are ordered by imageId, so each image's rows are adjacent. For example, ids [7, 3] give
   * image 3's rows, then image 7's.
   */
  public fun getImages(ids: Collection<Long>): Query<DbImageWithSources> = IdsQuery(driver,
      arrayOf("DbImage", "DbImageSource"), "Image.sq:getImages", ids, { idsIndexes -> """
      |SELECT DbImage.imageId, DbImageSource.imageSourceId, DbImageSource.width, DbImageSource.height, DbImageSource.link AS url
      |FROM DbImage
      |LEFT JOIN DbImageSource ON DbImageSource.imageId = DbImage.imageId
      |WHERE DbImage.imageId IN $idsIndexes
      |ORDER BY DbImage.imageId, DbImageSource.imageSourceId
      """.trimMargin() }, ::mapImageWithSources)

  /**
   * INSERT OR IGNORE leaves an existing row unchanged, so calling this twice is harmless. It never
   * touches sources.
   */
  public fun upsertImage(imageId: Long) {
    driver.execute(1101, """INSERT OR IGNORE INTO DbImage VALUES (?)""", 1) {
      bindLong(0, imageId)
    }
    notifyQueries(1101) { emit ->
      emit("DbImage")
    }
  }

  /**
   * The DbImage row stays. A later read gives one row with NULL source columns, which toImage
   * turns into an empty source list.
   */
  public fun deleteImageSources(imageId: Long) {
    driver.execute(1102, """DELETE FROM DbImageSource WHERE imageId = ?""", 1) {
      bindLong(0, imageId)
    }
    notifyQueries(1102) { emit ->
      emit("DbImageSource")
    }
  }

  /**
   * imageSourceId is left out of the column list, so the database supplies it.
   */
  public fun insertImageSource(
    imageId: Long,
    width: Long,
    height: Long?,
    link: Url,
  ) {
    driver.execute(1103, """
    |INSERT INTO DbImageSource (imageId, width, height, link)
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindLong(0, imageId)
      bindLong(1, width)
      bindLong(2, height)
      // Encoded with the same linkAdapter that the read mappers decode with.
      bindString(3, DbImageSourceAdapter.linkAdapter.encode(link))
    }
    // Notifies DbImageSource listeners; the image queries also read that table.
    notifyQueries(1103) { emit ->
      emit("DbImageSource")
    }
  }
}
