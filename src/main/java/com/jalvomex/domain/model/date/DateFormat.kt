package com.jalvomex.domain.model.date

/**
 * How a date is written: "March 2024", "1 March".
 */
enum class DateFormat(val pattern: String) {
    MONTH_YEAR("LLLL yyyy"),
    DAY_WITH_MONTH("d MMMM")
}
