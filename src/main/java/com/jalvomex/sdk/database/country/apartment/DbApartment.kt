/*
 * An apartment row with its id and type.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType

/**
 * apartmentId carries its own type, for example stored as PRIMARY_MARKET:76475 by
 * ApartmentIdAdapter; type is kept as a separate column.
 */
public data class DbApartment(
  public val apartmentId: ApartmentId,
  public val type: ApartmentType,
) {
  /**
   * Both columns are stored as text.
   */
  public class Adapter(
    public val apartmentIdAdapter: ColumnAdapter<ApartmentId, String>,
    public val typeAdapter: ColumnAdapter<ApartmentType, String>,
  )
}
