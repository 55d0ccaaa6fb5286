/*
 * Holds one row of DbExternalFilter, keyed by tag together with offerType. The adapters store the
 * offer type as TEXT and the timestamp as INTEGER.
 */
package com.jalvomex.sdk.database.country.filter

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.ObjectOfferType
import java.util.Date

public data class DbExternalFilter(
  public val tag: String,
  public val offerType: ObjectOfferType,
  public val timestamp: Date,
) {
  public class Adapter(
    public val offerTypeAdapter: ColumnAdapter<ObjectOfferType, String>,
    public val timestampAdapter: ColumnAdapter<Date, Long>,
  )
}
