package com.jalvomex.sdk.database.country

import com.jalvomex.domain.model.Url

/**
 * One source of one image; the source columns are NULL for an image with no sources.
 */
public data class DbImageWithSources(
  public val imageId: Long,
  public val imageSourceId: Long?,
  public val width: Long?,
  public val height: Long?,
  public val url: Url?,
)
