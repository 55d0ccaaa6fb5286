/*
 * Holds one row of DbExternalFilterOption, a table with no primary key. offerType is stored as
 * TEXT through its adapter.
 */
package com.jalvomex.sdk.database.country.filter

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.ObjectOfferType

public data class DbExternalFilterOption(
  public val filterTag: String,
  public val offerType: ObjectOfferType,
  public val tag: String,
  public val title: String,
) {
  public class Adapter(
    public val offerTypeAdapter: ColumnAdapter<ObjectOfferType, String>,
  )
}
