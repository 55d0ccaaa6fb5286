/*
 * Reports favorites changes, such as adding or removing a building or a flat, to the
 * AnalyticsService held by the AnalyticsUseCase base, which is supplied by injection. Each method
 * sends its own event constant, so where an add came from is encoded in the event name rather than
 * in a parameter. Building events carry an empty map, while flat events carry a single
 * apartment_type parameter from Analytics.ApartmentType. Each method returns whatever sendEvent
 * returns.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase

import javax.inject.Inject

class FavoritesAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    /**
     * The building-add methods differ only by entry point (map, list, details, similar or dev
     * details), and none of them sends parameters.
     */
    fun sendAddBuildingViaMapEvent() =
        analyticsService.sendEvent(FAVORITES_ADD_BUILDING_VIA_MAP, emptyMap())

    fun sendAddBuildingViaListEvent() =
        analyticsService.sendEvent(FAVORITES_ADD_BUILDING_VIA_LIST, emptyMap())

    fun sendAddBuildingViaDetailsEvent() =
        analyticsService.sendEvent(FAVORITES_ADD_BUILDING_VIA_DETAILS, emptyMap())

    fun sendAddBuildingViaSimilarEvent() =
        analyticsService.sendEvent(FAVORITES_ADD_BUILDING_VIA_SIMILAR, emptyMap())

    fun sendAddBuildingViaDevDetailsEvent() =
        analyticsService.sendEvent(FAVORITES_ADD_BUILDING_VIA_DEV_DETAILS, emptyMap())

    /**
     * The apartment_type key maps to the enum's wrapped value, so PRIMARY_MARKET sends the string
     * primary_market and not the constant name.
     */
    fun sendAddFlatViaMapEvent(apartmentType: Analytics.ApartmentType) =
        analyticsService.sendEvent(FAVORITES_ADD_FLAT_VIA_MAP, mapOf("apartment_type" to apartmentType.value))

    fun sendAddFlatViaListEvent(apartmentType: Analytics.ApartmentType) =
        analyticsService.sendEvent(FAVORITES_ADD_FLAT_VIA_LIST, mapOf("apartment_type" to apartmentType.value))

    fun sendAddFlatViaDetailsEvent(apartmentType: Analytics.ApartmentType) =
        analyticsService.sendEvent(FAVORITES_ADD_FLAT_VIA_DETAILS, mapOf("apartment_type" to apartmentType.value))

    fun sendAddFlatViaSimilarEvent(apartmentType: Analytics.ApartmentType) =
        analyticsService.sendEvent(FAVORITES_ADD_FLAT_VIA_SIMILAR, mapOf("apartment_type" to apartmentType.value))

    fun sendAddFlatViaLayoutsListEvent(apartmentType: Analytics.ApartmentType) =
        analyticsService.sendEvent(FAVORITES_ADD_FLAT_VIA_LAYOUTS_LIST, mapOf("apartment_type" to apartmentType.value))

    /**
     * Building removal carries no parameters, unlike flat removal below, which still reports the
     * apartment type.
     */
    fun sendBuildingRemoveEvent() =
        analyticsService.sendEvent(FAVORITES_BUILDING_REMOVE, emptyMap())

    fun sendFlatRemoveEvent(apartmentType: Analytics.ApartmentType) =
        analyticsService.sendEvent(FAVORITES_FLAT_REMOVE, mapOf("apartment_type" to apartmentType.value))

    /**
     * These are the exact event names handed to the service, and they are public consts, so
     * changing one string changes the event that every caller reports.
     */
    companion object {
        const val FAVORITES_ADD_BUILDING_VIA_MAP = "favorites_add_building_via_map"
        const val FAVORITES_ADD_BUILDING_VIA_LIST = "favorites_add_building_via_list"
        const val FAVORITES_ADD_BUILDING_VIA_DETAILS = "favorites_add_building_via_details"
        const val FAVORITES_ADD_BUILDING_VIA_SIMILAR = "favorites_add_building_via_similar"
        const val FAVORITES_ADD_BUILDING_VIA_DEV_DETAILS = "favorites_add_building_via_dev_details"
        const val FAVORITES_ADD_FLAT_VIA_MAP = "favorites_add_flat_via_map"
        const val FAVORITES_ADD_FLAT_VIA_LIST = "favorites_add_flat_via_list"
        const val FAVORITES_ADD_FLAT_VIA_DETAILS = "favorites_add_flat_via_details"
        const val FAVORITES_ADD_FLAT_VIA_SIMILAR = "favorites_add_flat_via_similar"
        const val FAVORITES_ADD_FLAT_VIA_LAYOUTS_LIST = "favorites_add_flat_via_layouts_list"
        const val FAVORITES_BUILDING_REMOVE = "favorites_building_remove"
        const val FAVORITES_FLAT_REMOVE = "favorites_flat_remove"
    }

}
