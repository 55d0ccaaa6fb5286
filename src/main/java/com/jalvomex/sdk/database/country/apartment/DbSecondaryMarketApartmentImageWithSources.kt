package com.jalvomex.sdk.database.country.apartment

import com.jalvomex.domain.model.Url

/**
 * One source of one image linked to a realty; the source columns are NULL for an image with no
 * sources.
 */
public data class DbSecondaryMarketApartmentImageWithSources(
  public val secondaryMarketApartmentId: Long,
  public val imageId: Long,
  public val imageSourceId: Long?,
  public val width: Long?,
  public val height: Long?,
  public val url: Url?,
)
