package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.apartment.ApartmentId

/**
 * The id columns are INTEGER AS kotlin.Int: they are bound and read as Long and converted here.
 */
public data class DbPrimaryMarketApartment(
  public val layoutId: Int,
  public val apartmentId: ApartmentId,
  public val layoutImageId: Int,
  public val primaryMarketApartmentPrice: Long?,
  public val primaryMarketApartmentArea: Double?,
  public val primaryMarketApartmentBuildingId: Int,
  public val primaryMarketApartmentUnitTypeId: Int?,
) {
  public class Adapter(
    public val apartmentIdAdapter: ColumnAdapter<ApartmentId, String>,
  )
}
