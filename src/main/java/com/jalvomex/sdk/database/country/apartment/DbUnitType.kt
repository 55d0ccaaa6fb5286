/*
 * Holds one row of DbUnitType. type is nullable, so its adapter is applied only when a value is
 * present.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.layout.UnitType

public data class DbUnitType(
  public val unitTypeId: Long,
  public val type: UnitType.Type?,
  public val name: String,
  public val namePlural: String,
) {
  public class Adapter(
    public val typeAdapter: ColumnAdapter<UnitType.Type, String>,
  )
}
