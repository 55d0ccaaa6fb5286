/*
 * Reports sharing started from the map, from object details or from building details, each through
 * one sendEvent call on the inherited AnalyticsService. Only the object-details event carries a
 * parameter, apartment_type, taken from apartmentType.value; the other two send an empty map.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

/**
 * This class was auto-generated.
 */
@Suppress("ClassName", "unused")
class ShareAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    companion object {

        /**
         * Event names use share_from_<source>, and the constants are public so other code can use
         * the same strings.
         */
        const val SHARE_FROM_MAP = "share_from_map"

        const val SHARE_FROM_OBJECT_DETAILS = "share_from_object_details"

        const val SHARE_FROM_BUILDING_DETAILS = "share_from_building_details"

    }

    fun sendFromMapEvent() {
        analyticsService.sendEvent(
            eventName = SHARE_FROM_MAP,
            eventParameters = emptyMap(),
        )
    }

    fun sendFromObjectDetailsEvent(
        apartmentType: Analytics.ApartmentType,
    ) {
        analyticsService.sendEvent(
            eventName = SHARE_FROM_OBJECT_DETAILS,
            eventParameters = mapOf(
                "apartment_type" to apartmentType.value,
            ),
        )
    }

    fun sendFromBuildingDetailsEvent() {
        analyticsService.sendEvent(
            eventName = SHARE_FROM_BUILDING_DETAILS,
            eventParameters = emptyMap(),
        )
    }

}
