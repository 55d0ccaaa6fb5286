/*
 * Provides one Filter sample with every criterion set: price and area bounds, ready state,
 * building classes, selling type, unit types and external filters.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.PriceType
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.ReadyStateOption

object FilterMock {
    /**
     * The price bounds of 20,000 to 100,000 are totals (FOR_ALL), not per square metre. External
     * filters map one SaleOffer tag and two Attribute tags, each built from its own string, to two
     * options apiece.
     */
    val filter = Filter(
        priceType = PriceType.FOR_ALL,
        minPrice = 20_000,
        maxPrice = 100_000,
        minArea = 10,
        maxArea = 50,
        readyState = listOf(ReadyStateOption.THIS_YEAR),
        buildingClasses = listOf(BuildingClassOption.ELITE, BuildingClassOption.COMFORT),
        sellingTypes = listOf(ApartmentType.PRIMARY_MARKET),
        unitTypes = listOf(1, 2),
        externalFilters = mapOf(
            ExternalFilter.Tag.SaleOffer to listOf(
                ExternalFilter.Option("saleOfferTag1", "saleOfferTitle1"),
                ExternalFilter.Option("saleOfferTag2", "saleOfferTitle2")
            ),
            ExternalFilter.Tag.Attribute("attribute1") to listOf(
                ExternalFilter.Option("attribute1Tag1", "attribute1Title1"),
                ExternalFilter.Option("attribute1Tag2", "attribute1Title2")
            ),
            ExternalFilter.Tag.Attribute("attribute2") to listOf(
                ExternalFilter.Option("attribute2Tag1", "attribute2Title1"),
                ExternalFilter.Option("attribute2Tag2", "attribute2Title2")
            )
        )
    )
}
