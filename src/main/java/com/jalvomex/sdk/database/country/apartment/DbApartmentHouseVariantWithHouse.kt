/*
 * Holds one row that pairs a house variant with a house. The first three fields follow
 * DbApartmentHouseVariant, and the remaining fields follow DbApartmentHouse field for field.
 */
package com.jalvomex.sdk.database.country.apartment

import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer

public data class DbApartmentHouseVariantWithHouse(
  public val layoutId: Long,
  public val houseId: Long,
  public val floorNumbers: List<String>,
  public val apartmentHouseId: Long,
  public val name: String,
  public val constructionStatus: ConstructionStatus,
  public val developerOffer: DeveloperOffer,
  public val floorCount: Long?,
  public val deadline: Long?,
  public val deadlineIso: String?,
)
