/*
 * One building's airflight links with the time they were updated; the Adapter holds converters for
 * the URL and date columns.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.Url
import java.util.Date

/**
 * Either URL may be null; updatedAt never is.
 */
public data class DbBuildingAirflight(
  public val buildingId: Long,
  public val url2d: Url?,
  public val url3d: Url?,
  public val updatedAt: Date,
) {
  /**
   * Dates are stored as Long and URLs as String.
   */
  public class Adapter(
    public val url2dAdapter: ColumnAdapter<Url, String>,
    public val url3dAdapter: ColumnAdapter<Url, String>,
    public val updatedAtAdapter: ColumnAdapter<Date, Long>,
  )
}
