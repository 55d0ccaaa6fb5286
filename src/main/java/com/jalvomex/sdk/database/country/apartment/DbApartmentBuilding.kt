package com.jalvomex.sdk.database.country.apartment

/**
 * developers holds the building's developers as JSON.
 */
public data class DbApartmentBuilding(
  public val apartmentBuildingId: Long,
  public val name: String,
  public val addressText: String?,
  public val developers: String,
)
