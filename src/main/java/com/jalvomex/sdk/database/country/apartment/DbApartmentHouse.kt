/*
 * Holds one row of DbApartmentHouse. constructionStatus and developerOffer are stored as TEXT and
 * converted by the two adapters in Adapter, and each nullable field maps to a NULL column.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer

public data class DbApartmentHouse(
  public val apartmentHouseId: Long,
  public val name: String,
  public val constructionStatus: ConstructionStatus,
  public val developerOffer: DeveloperOffer,
  public val floorCount: Long?,
  public val deadline: Long?,
  public val deadlineIso: String?,
) {
  public class Adapter(
    public val constructionStatusAdapter: ColumnAdapter<ConstructionStatus, String>,
    public val developerOfferAdapter: ColumnAdapter<DeveloperOffer, String>,
  )
}
