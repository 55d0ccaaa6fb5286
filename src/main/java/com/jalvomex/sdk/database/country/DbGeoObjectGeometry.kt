/*
 * A geo object's geometry text with its timestamp.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

/**
 * geometry stays plain text with no adapter.
 */
public data class DbGeoObjectGeometry(
  public val geoObjectId: Long,
  public val geometry: String,
  public val timestamp: Date,
) {
  /**
   * Only the timestamp needs converting.
   */
  public class Adapter(
    public val timestampAdapter: ColumnAdapter<Date, Long>,
  )
}
