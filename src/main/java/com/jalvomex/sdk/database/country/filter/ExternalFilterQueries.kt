package com.jalvomex.sdk.database.country.filter

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * No query of this group is called yet.
 */
public class ExternalFilterQueries(
  driver: SqlDriver,
) : TransacterImpl(driver)
