/*
 * A building's selected dates, each stored as a Long through its adapter.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

/**
 * Both dates are nullable.
 */
public data class DbBuildingState(
  public val buildingId: Long,
  public val selectedDate: Date?,
  public val selectedAirflightDate: Date?,
) {
  /**
   * One converter per date column.
   */
  public class Adapter(
    public val selectedDateAdapter: ColumnAdapter<Date, Long>,
    public val selectedAirflightDateAdapter: ColumnAdapter<Date, Long>,
  )
}
