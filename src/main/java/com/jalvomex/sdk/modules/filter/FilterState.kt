package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.modules.filter.model.FilterPrice
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The filter being edited on the filter screens, starting from the applied one: nothing reaches
 * the listings until the main filter screen applies [currentFilter]. [mainFilterCount] counts
 * [currentFilter]; [tempFilterCount] an option screen's choice before it is applied.
 */
class FilterState(filter: Filter, geoFilter: GeoFilter?, objectOfferType: ObjectOfferType) {
    val objectOfferType = MutableStateFlow(objectOfferType)
    val geoFilter = MutableStateFlow(geoFilter)
    val price = MutableStateFlow(FilterPrice.fromDefault(filter))
    val minArea = MutableStateFlow(filter.minArea)
    val maxArea = MutableStateFlow(filter.maxArea)
    val readyState = MutableStateFlow(filter.readyState)
    val buildingClasses = MutableStateFlow(filter.buildingClasses)
    val sellingTypes = MutableStateFlow(filter.sellingTypes)
    val externalFilters = MutableStateFlow(filter.externalFilters)
    private val unitTypes = filter.unitTypes

    val tempFilterCount = MutableStateFlow<FilterResultCounts?>(null)
    val mainFilterCount = MutableStateFlow<FilterResultCounts?>(null)

    val currentFilter: Filter
        get() = Filter(
            priceType = price.value.type,
            minPrice = price.value.minPrice,
            maxPrice = price.value.maxPrice,
            minArea = minArea.value,
            maxArea = maxArea.value,
            readyState = readyState.value,
            buildingClasses = buildingClasses.value,
            sellingTypes = sellingTypes.value,
            unitTypes = unitTypes,
            externalFilters = externalFilters.value,
        )

    /**
     * Every criterion back to none; the place and offer type stay.
     */
    fun clear() {
        price.value = FilterPrice.empty
        minArea.value = null
        maxArea.value = null
        readyState.value = emptyList()
        buildingClasses.value = emptyList()
        sellingTypes.value = emptyList()
        externalFilters.value = emptyMap()
    }
}
