/*
 * Reads and writes the links between buildings and images. A read joins each link with the image's
 * sources; toImages groups those rows into images. A write removes a building's links with
 * deleteBuildingImages and adds them again one by one with insertBuildingImage. Each write then
 * notifies listeners of DbBuildingImage.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.sdk.database.utils.IdsQuery

/**
 * Links between buildings and their images, kept in the order they were written.
 */
public class BuildingImageQueries(
  driver: SqlDriver,
  private val DbImageSourceAdapter: DbImageSource.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns 0 and 1 come from DbBuildingImage and are never NULL. Columns 2 to 5 come from the
   * LEFT JOIN and are NULL for an image without sources. The url is decoded only when present.
   */
  private fun mapBuildingImageWithSources(cursor: SqlCursor): DbBuildingImageWithSources =
      DbBuildingImageWithSources(
    cursor.getLong(0)!!,
    cursor.getLong(1)!!,
    cursor.getLong(2),
    cursor.getLong(3),
    cursor.getLong(4),
    cursor.getString(5)?.let { DbImageSourceAdapter.linkAdapter.decode(it) }
  )

  /**
   * Single-building form of getBuildingsImages.
   */
  public fun getBuildingImages(buildingId: Long): Query<DbBuildingImageWithSources> =
      getBuildingsImages(listOf(buildingId))

  /**
   * Sorting by link id, then source id, keeps each image's rows together. toImages' groupBy then
   * yields the images in link order.
   */
  public fun getBuildingsImages(ids: Collection<Long>): Query<DbBuildingImageWithSources> =
      IdsQuery(driver, arrayOf("DbBuildingImage", "DbImageSource"),
      "BuildingImage.sq:getBuildingsImages", ids, { idsIndexes -> """
      |SELECT DbBuildingImage.buildingId, DbBuildingImage.imageId, DbImageSource.imageSourceId, DbImageSource.width, DbImageSource.height, DbImageSource.link AS url
      |FROM DbBuildingImage
      |LEFT JOIN DbImageSource ON DbImageSource.imageId = DbBuildingImage.imageId
      |WHERE DbBuildingImage.buildingId IN $idsIndexes
      |ORDER BY DbBuildingImage.id, DbImageSource.imageSourceId
      """.trimMargin() }, ::mapBuildingImageWithSources)

  /**
   * Removes the links only; DbImage and DbImageSource rows stay.
   */
  public fun deleteBuildingImages(buildingId: Long) {
    driver.execute(1201, """DELETE FROM DbBuildingImage WHERE buildingId = ?""", 1) {
      bindLong(0, buildingId)
    }
    // Wakes queries listening on DbBuildingImage, such as getBuildingsImages.
    notifyQueries(1201) { emit ->
      emit("DbBuildingImage")
    }
  }

  public fun insertBuildingImage(
    id: Long?,
    buildingId: Long,
    imageId: Long,
  ) {
    // With no column list, the three values fill the table's columns in their declared order.
    driver.execute(1202, """INSERT INTO DbBuildingImage VALUES (?, ?, ?)""", 3) {
      bindLong(0, id)
      bindLong(1, buildingId)
      bindLong(2, imageId)
    }
    // Runs after every insert, so a loop of inserts notifies once per row.
    notifyQueries(1202) { emit ->
      emit("DbBuildingImage")
    }
  }
}
