package com.jalvomex.sdk.database.utils

import com.jalvomex.domain.model.date.DateUtils
import java.util.Date

/**
 * The time the databases stamp on the rows they write.
 */
internal class DatabaseClock {
    fun getCurrentDateTime(): Date = DateUtils.now
}
