/*
 * Holds a price range with its price type, either copied from a Filter or as an empty default.
 */
package com.jalvomex.sdk.modules.filter.model

import com.jalvomex.domain.model.PriceType
import com.jalvomex.domain.model.filter.Filter

data class FilterPrice(
    val minPrice: Int?,
    val maxPrice: Int?,
    val type: PriceType,
) {
    companion object {
        fun fromDefault(filter: Filter): FilterPrice {
            return FilterPrice(
                minPrice = filter.minPrice,
                maxPrice = filter.maxPrice,
                type = filter.priceType,
            )
        }

        /**
         * Shared default with no bounds; the type is fixed to PER_SQ_M, which isEmpty does not
         * look at.
         */
        val empty: FilterPrice = FilterPrice(
            minPrice = null,
            maxPrice = null,
            type = PriceType.PER_SQ_M,
        )
    }

    /**
     * Only the two bounds count, so a range with just a minimum or just a maximum is not empty.
     */
    fun isEmpty(): Boolean {
        return minPrice == null && maxPrice == null
    }
}
