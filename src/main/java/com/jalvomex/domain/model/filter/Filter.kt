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
)
