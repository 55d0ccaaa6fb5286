package com.jalvomex.domain.model.filter.option

/**
 * When a building is (to be) finished.
 */
enum class ReadyStateOption {
    READY,
    THIS_YEAR,
    NEXT_YEAR,
    AFTER_NEXT_YEAR;

    companion object {
        val values: List<ReadyStateOption> by lazy { entries.toList() }
    }
}
