package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter

/**
 * floorNumbers holds the apartment numbers of the layout in the house.
 */
public data class DbApartmentHouseVariant(
  public val layoutId: Long,
  public val houseId: Long,
  public val floorNumbers: List<String>,
) {
  public class Adapter(
    public val floorNumbersAdapter: ColumnAdapter<List<String>, String>,
  )
}
