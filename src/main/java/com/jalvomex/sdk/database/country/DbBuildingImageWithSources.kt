/*
 * One row of a building's image link joined with one of the image's sources.
 */
package com.jalvomex.sdk.database.country

import com.jalvomex.domain.model.Url

/**
 * toImages copies these fields into DbImageWithSources, dropping buildingId.
 */
public data class DbBuildingImageWithSources(
  public val buildingId: Long,
  public val imageId: Long,
  public val imageSourceId: Long?,
  public val width: Long?,
  public val height: Long?,
  public val url: Url?,
)
