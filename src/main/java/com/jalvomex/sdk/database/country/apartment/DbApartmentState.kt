/*
 * Holds one row of DbApartmentState, at most one per apartment because stateApartmentId is the
 * table's key. The adapters store the id as TEXT and both dates as INTEGER.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.apartment.ApartmentId
import java.util.Date

public data class DbApartmentState(
  public val stateApartmentId: ApartmentId,
  public val isFavorite: Boolean,
  public val updateDate: Date,
  public val addToFavoriteDate: Date?,
) {
  public class Adapter(
    public val stateApartmentIdAdapter: ColumnAdapter<ApartmentId, String>,
    public val updateDateAdapter: ColumnAdapter<Date, Long>,
    public val addToFavoriteDateAdapter: ColumnAdapter<Date, Long>,
  )
}
