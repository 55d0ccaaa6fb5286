/*
 * One size of an image.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.Url

/**
 * width is required and height optional. The link is kept as text.
 */
public data class DbImageSource(
  public val imageSourceId: Long,
  public val imageId: Long,
  public val width: Long,
  public val height: Long?,
  public val link: Url,
) {
  /**
   * Converts link to and from String.
   */
  public class Adapter(
    public val linkAdapter: ColumnAdapter<Url, String>,
  )
}
