package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

/**
 * One entry of the search history: which history table holds it (type) and the object's id there.
 */
public data class DbSearchHistory(
  public val objectId: Long,
  public val type: Type,
  public val timestamp: Date,
) {
  public enum class Type {
    DEVELOPER,
    GEO_OBJECT,
  }

  public class Adapter(
    public val typeAdapter: ColumnAdapter<Type, String>,
    public val timestampAdapter: ColumnAdapter<Date, Long>,
  )
}
