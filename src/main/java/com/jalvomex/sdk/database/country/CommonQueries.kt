package com.jalvomex.sdk.database.country

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * No query of this group is called yet.
 */
public class CommonQueries(
  driver: SqlDriver,
) : TransacterImpl(driver)
