/*
 * A stored exchange rate between two currencies, with the time it was recorded.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.currency.Currency
import java.util.Date

/**
 * The currencies are stored as text and the timestamp as a Long.
 */
public data class DbCurrencyExchangeRate(
  public val fromCurrency: Currency,
  public val toCurrency: Currency,
  public val rate: Double,
  public val timestamp: Date,
) {
  /**
   * Both currency columns take String adapters such as CurrencyAdapter, which stores the constant
   * name.
   */
  public class Adapter(
    public val fromCurrencyAdapter: ColumnAdapter<Currency, String>,
    public val toCurrencyAdapter: ColumnAdapter<Currency, String>,
    public val timestampAdapter: ColumnAdapter<Date, Long>,
  )
}
