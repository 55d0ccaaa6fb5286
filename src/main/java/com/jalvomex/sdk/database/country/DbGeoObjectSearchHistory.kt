/*
 * A place in the search history, with its name, centre point and category.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import ua.lun.turfkmp.core.LngLatDefinable

/**
 * Each entry is joined to DbSearchHistory by geoObjectId to get its time.
 */
public data class DbGeoObjectSearchHistory(
  public val geoObjectId: Long,
  public val name: String,
  public val center: LngLatDefinable,
  public val category: Category,
) {
  /**
   * The level of the geo object, as the map names them.
   */
  public enum class Category {
    REGION,
    RAION,
    CITY,
    TOWN,
    VILLAGE,
    DISTRICT,
    MICRODISTRICT,
  }

  /**
   * center is stored as text, for example with LngLatAdapter.
   */
  public class Adapter(
    public val centerAdapter: ColumnAdapter<LngLatDefinable, String>,
    public val categoryAdapter: ColumnAdapter<Category, String>,
  )
}
