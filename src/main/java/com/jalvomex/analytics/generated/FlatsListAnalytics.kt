/*
 * Reports two events for the flats list: the list being viewed, and a flat's details being opened.
 * The second is tagged with the apartment type, and each goes through one sendEvent call on the
 * inherited AnalyticsService.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

/**
 * This class was auto-generated.
 */
@Suppress("ClassName", "unused")
class FlatsListAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    companion object {

        const val FLATS_LIST_VIEW = "flats_list_view"

        const val FLATS_LIST_OPEN_DETAILS = "flats_list_open_details"

    }

    fun sendViewEvent() {
        analyticsService.sendEvent(
            eventName = FLATS_LIST_VIEW,
            eventParameters = emptyMap(),
        )
    }

    /**
     * apartmentType.value goes into the map under the key apartment_type as it is, not wrapped by
     * AnalyticsEventParameterValue.
     */
    fun sendOpenDetailsEvent(
        apartmentType: Analytics.ApartmentType,
    ) {
        analyticsService.sendEvent(
            eventName = FLATS_LIST_OPEN_DETAILS,
            eventParameters = mapOf(
                "apartment_type" to apartmentType.value,
            ),
        )
    }

}
