/*
 * Primary or secondary market of an apartment; values lazily caches both constants.
 */
package com.jalvomex.domain.model.apartment

import kotlinx.serialization.Serializable

@Serializable
enum class ApartmentType {
    PRIMARY_MARKET,
    SECONDARY_MARKET;

    companion object {
        val values: List<ApartmentType> by lazy { entries.toList() }
    }
}
