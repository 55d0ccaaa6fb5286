package com.jalvomex.domain.model.filter.option

import com.jalvomex.domain.model.date.DateUtils

/**
 * When a building is (to be) finished.
 */
enum class ReadyStateOption(private val yearsFromNow: Int) {
    READY(0),
    THIS_YEAR(0),
    NEXT_YEAR(1),
    AFTER_NEXT_YEAR(2);

    /**
     * The year this option stands for.
     */
    val year: Int
        get() = DateUtils.currentYear + yearsFromNow

    companion object {
        val values: List<ReadyStateOption> by lazy { entries.toList() }
    }
}
