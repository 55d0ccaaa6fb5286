/*
 * Reports one building-details event with no parameters, through the AnalyticsService held by the
 * AnalyticsUseCase base and supplied by injection; the event name is kept as a public constant.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase

import javax.inject.Inject

class BuildingDetailsAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    fun sendConstructionExpandEvent() =
        analyticsService.sendEvent(BUILDING_DETAILS_CONSTRUCTION_EXPAND, emptyMap())

    companion object {
        const val BUILDING_DETAILS_CONSTRUCTION_EXPAND = "building_details_construction_expand"
    }

}
