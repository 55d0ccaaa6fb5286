/*
 * A developer's entry in the search history.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.Url

/**
 * The url is required.
 */
public data class DbDeveloperSearchHistory(
  public val developerId: Long,
  public val name: String,
  public val url: Url,
) {
  /**
   * Stores url as a String.
   */
  public class Adapter(
    public val urlAdapter: ColumnAdapter<Url, String>,
  )
}
