/*
 * Reports map interactions: the map being viewed, building, OSM house and geo selections, a flat's
 * details being opened, focus on the current location, the satellite or default mode being
 * applied, and pitch changes. Zoom and pitch are wrapped with AnalyticsEventParameterValue.integer
 * and the category with string before going into the map. The apartment type and interaction type
 * are passed as their value fields directly. Every method makes one sendEvent call on the
 * inherited AnalyticsService and holds no state.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

/**
 * This class was auto-generated.
 */
@Suppress("ClassName", "unused")
class MapAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    companion object {

        const val MAP_VIEW = "map_view"

        const val MAP_BUILDING_SELECT = "map_building_select"

        const val MAP_OSM_HOUSE_SELECT = "map_osm_house_select"

        const val MAP_OPEN_FLAT_DETAILS = "map_open_flat_details"

        const val MAP_FOCUS_CURRENT_LOCATION = "map_focus_current_location"

        const val MAP_APPLY_SATELLITE_MODE = "map_apply_satellite_mode"

        const val MAP_APPLY_DEFAULT_MODE = "map_apply_default_mode"

        const val MAP_GEO_SELECT = "map_geo_select"

        const val MAP_PITCH = "map_pitch"

    }

    fun sendViewEvent() {
        analyticsService.sendEvent(
            eventName = MAP_VIEW,
            eventParameters = emptyMap(),
        )
    }

    /**
     * Sends two parameters: zoom wrapped as an integer value, and map_interaction_type taken as
     * mapInteractionType.value. For example, zoom 15 yields zoom mapped to integer(15) alongside
     * that value.
     */
    fun sendBuildingSelectEvent(
        zoom: Int,
        mapInteractionType: Analytics.MapInteractionType,
    ) {
        analyticsService.sendEvent(
            eventName = MAP_BUILDING_SELECT,
            eventParameters = mapOf(
                "zoom" to AnalyticsEventParameterValue.integer(zoom),
                "map_interaction_type" to mapInteractionType.value,
            ),
        )
    }

    fun sendOsmHouseSelectEvent(
        zoom: Int,
    ) {
        analyticsService.sendEvent(
            eventName = MAP_OSM_HOUSE_SELECT,
            eventParameters = mapOf(
                "zoom" to AnalyticsEventParameterValue.integer(zoom),
            ),
        )
    }

    fun sendOpenFlatDetailsEvent(
        apartmentType: Analytics.ApartmentType,
    ) {
        analyticsService.sendEvent(
            eventName = MAP_OPEN_FLAT_DETAILS,
            eventParameters = mapOf(
                "apartment_type" to apartmentType.value,
            ),
        )
    }

    fun sendFocusCurrentLocationEvent() {
        analyticsService.sendEvent(
            eventName = MAP_FOCUS_CURRENT_LOCATION,
            eventParameters = emptyMap(),
        )
    }

    fun sendApplySatelliteModeEvent() {
        analyticsService.sendEvent(
            eventName = MAP_APPLY_SATELLITE_MODE,
            eventParameters = emptyMap(),
        )
    }

    fun sendApplyDefaultModeEvent() {
        analyticsService.sendEvent(
            eventName = MAP_APPLY_DEFAULT_MODE,
            eventParameters = emptyMap(),
        )
    }

    /**
     * category is free text wrapped with AnalyticsEventParameterValue.string; it is reported
     * exactly as the caller passes it, with no check here.
     */
    fun sendGeoSelectEvent(
        zoom: Int,
        category: String,
    ) {
        analyticsService.sendEvent(
            eventName = MAP_GEO_SELECT,
            eventParameters = mapOf(
                "zoom" to AnalyticsEventParameterValue.integer(zoom),
                "category" to AnalyticsEventParameterValue.string(category),
            ),
        )
    }

    /**
     * pitch is passed through as an Int with no range check or rounding here, so the caller
     * decides its unit and bounds.
     */
    fun sendPitchEvent(
        pitch: Int,
    ) {
        analyticsService.sendEvent(
            eventName = MAP_PITCH,
            eventParameters = mapOf(
                "pitch" to AnalyticsEventParameterValue.integer(pitch),
            ),
        )
    }

}
