/*
 * Building classes a filter can select; values caches the constants lazily.
 */
package com.jalvomex.domain.model.filter.option

enum class BuildingClassOption {
    ECONOMY,
    COMFORT,
    BUSINESS,
    ELITE;

    companion object {
        val values: List<BuildingClassOption> by lazy { entries.toList() }
    }
}
