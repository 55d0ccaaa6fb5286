/*
 * Reports two parameterless favorites-screen events, buildings view and flats view, each through
 * one sendEvent call with a constant name and an empty map. The constructor parameter is not
 * declared as a property, so the analyticsService the methods call is the member inherited from
 * AnalyticsUseCase.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

/**
 * This class was auto-generated.
 */
@Suppress("ClassName", "unused")
class FavoritesScreenAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    companion object {

        const val FAVORITES_SCREEN_BUILDINGS_VIEW = "favorites_screen_buildings_view"

        const val FAVORITES_SCREEN_FLATS_VIEW = "favorites_screen_flats_view"

    }

    fun sendBuildingsViewEvent() {
        analyticsService.sendEvent(
            eventName = FAVORITES_SCREEN_BUILDINGS_VIEW,
            eventParameters = emptyMap(),
        )
    }

    fun sendFlatsViewEvent() {
        analyticsService.sendEvent(
            eventName = FAVORITES_SCREEN_FLATS_VIEW,
            eventParameters = emptyMap(),
        )
    }

}
