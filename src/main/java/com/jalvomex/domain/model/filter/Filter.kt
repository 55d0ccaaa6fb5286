package com.jalvomex.domain.model.filter

import com.jalvomex.domain.model.PriceType
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.ReadyStateOption

/**
 * What the user filters listings by. An empty list or a null bound leaves that criterion out.
 */
data class Filter(
    val priceType: PriceType = PriceType.PER_SQ_M,
    val minPrice: Int? = null,
    val maxPrice: Int? = null,
    val minArea: Int? = null,
    val maxArea: Int? = null,
    val readyState: List<ReadyStateOption> = emptyList(),
    val buildingClasses: List<BuildingClassOption> = emptyList(),
    val sellingTypes: List<ApartmentType> = emptyList(),
    val unitTypes: List<Int> = emptyList(),
    val externalFilters: Map<ExternalFilter.Tag, List<ExternalFilter.Option>> = emptyMap(),
) {

    /**
     * How many criteria are set: each bound pair, each option list and each server filter counts
     * once.
     */
    val appliedCount: Int
        get() = listOf(
            minPrice != null || maxPrice != null,
            minArea != null || maxArea != null,
            readyState.isNotEmpty(),
            buildingClasses.isNotEmpty(),
            sellingTypes.isNotEmpty(),
            unitTypes.isNotEmpty(),
        ).count { it } + externalFilters.values.count { it.isNotEmpty() }

    companion object {
        fun createSecondaryMarketApartmentsFilter() = Filter(sellingTypes = listOf(ApartmentType.SECONDARY_MARKET))

        fun createForRent() = Filter()
    }
}

/**
 * The part of a sale filter that new-build layouts answer, or null when the filter leaves them out.
 */
fun Filter.primaryMarketApartmentsFilter(): Filter? = onlySellingType(ApartmentType.PRIMARY_MARKET)

/**
 * The part of a sale filter that resale objects answer, or null when the filter leaves them out.
 */
fun Filter.realtiesFilter(): Filter? = onlySellingType(ApartmentType.SECONDARY_MARKET)

private fun Filter.onlySellingType(type: ApartmentType): Filter? =
    if (sellingTypes.isEmpty() || type in sellingTypes) copy(sellingTypes = listOf(type)) else null
