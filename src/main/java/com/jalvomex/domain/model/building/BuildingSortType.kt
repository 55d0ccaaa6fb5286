/*
 * Orders for building lists; values caches the constants on first use.
 */
package com.jalvomex.domain.model.building

enum class BuildingSortType {
    POPULARITY,
    PRICE_ASC,
    PRICE_DESC;

    companion object {
        val values: List<BuildingSortType> by lazy { entries.toList() }
    }
}
