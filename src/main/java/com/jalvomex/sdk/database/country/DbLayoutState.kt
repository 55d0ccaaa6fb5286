/*
 * A layout's selected date.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

/**
 * selectedDate may be null.
 */
public data class DbLayoutState(
  public val layoutId: Long,
  public val selectedDate: Date?,
) {
  /**
   * Stores the date as a Long.
   */
  public class Adapter(
    public val selectedDateAdapter: ColumnAdapter<Date, Long>,
  )
}
