/*
 * A geo object row. parentId links it to another geo object; getChildGeoObjects follows that link.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import java.util.Date
import ua.lun.turfkmp.core.LngLatDefinable

/**
 * The three point lists are JSON text columns; null means the column is NULL. parentId is null for
 * an object with no parent.
 */
public data class DbGeoObject(
  public val id: Long,
  public val parentId: Long?,
  public val name: String,
  public val contentTypes: List<LngLatDefinable>?,
  public val centerCoordinates: List<LngLatDefinable>?,
  public val box: List<LngLatDefinable>?,
  public val timestamp: Date,
) {
  /**
   * All three lists share one adapter type, so CoordinatesAdapter fits each. The timestamp is
   * stored as a Long.
   */
  public class Adapter(
    public val contentTypesAdapter: ColumnAdapter<List<LngLatDefinable>, String>,
    public val centerCoordinatesAdapter: ColumnAdapter<List<LngLatDefinable>, String>,
    public val boxAdapter: ColumnAdapter<List<LngLatDefinable>, String>,
    public val timestampAdapter: ColumnAdapter<Date, Long>,
  )
}
