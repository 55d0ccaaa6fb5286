/*
 * Reports contact attempts by call, email or WhatsApp, grouped by where they start: map, building
 * details, flat details or developer page. Every email event has a matching success event sent by
 * a separate method, so the caller decides when to send it; nothing here pairs the two. Only the
 * flat-details call and flat-details WhatsApp events carry a parameter, the apartment type, while
 * the rest send an empty map. No state is held, so each method is independent.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

/**
 * This class was auto-generated.
 */
@Suppress("ClassName", "unused")
class LeadAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    companion object {

        /**
         * Names follow lead_<channel>_from_<source>, with _success appended on the email success
         * variants; keep that shape when adding a source so the names stay consistent.
         */
        const val LEAD_CALL_FROM_MAP = "lead_call_from_map"

        const val LEAD_CALL_FROM_BUILDING_DETAILS = "lead_call_from_building_details"

        const val LEAD_CALL_FROM_FLAT_DETAILS = "lead_call_from_flat_details"

        const val LEAD_EMAIL_FROM_MAP = "lead_email_from_map"

        const val LEAD_EMAIL_FROM_MAP_SUCCESS = "lead_email_from_map_success"

        const val LEAD_EMAIL_FROM_BUILDING_DETAILS = "lead_email_from_building_details"

        const val LEAD_EMAIL_FROM_BUILDING_DETAILS_SUCCESS = "lead_email_from_building_details_success"

        /**
         * The developer page appears only as an email source; there are no call or WhatsApp
         * constants for it.
         */
        const val LEAD_EMAIL_FROM_DEVELOPER_PAGE = "lead_email_from_developer_page"

        const val LEAD_EMAIL_FROM_DEVELOPER_PAGE_SUCCESS = "lead_email_from_developer_page_success"

        const val LEAD_EMAIL_FROM_FLAT_DETAILS = "lead_email_from_flat_details"

        const val LEAD_EMAIL_FROM_FLAT_DETAILS_SUCCESS = "lead_email_from_flat_details_success"

        const val LEAD_WHATSAPP_FROM_BUILDING_DETAILS = "lead_whatsapp_from_building_details"

        const val LEAD_WHATSAPP_FROM_FLAT_DETAILS = "lead_whatsapp_from_flat_details"

    }

    fun sendCallFromMapEvent() {
        analyticsService.sendEvent(
            eventName = LEAD_CALL_FROM_MAP,
            eventParameters = emptyMap(),
        )
    }

    fun sendCallFromBuildingDetailsEvent() {
        analyticsService.sendEvent(
            eventName = LEAD_CALL_FROM_BUILDING_DETAILS,
            eventParameters = emptyMap(),
        )
    }

    /**
     * Unlike the flat-details email event, this one attaches apartment_type, taken as
     * apartmentType.value without further wrapping.
     */
    fun sendCallFromFlatDetailsEvent(
        apartmentType: Analytics.ApartmentType,
    ) {
        analyticsService.sendEvent(
            eventName = LEAD_CALL_FROM_FLAT_DETAILS,
            eventParameters = mapOf(
                "apartment_type" to apartmentType.value,
            ),
        )
    }

    fun sendEmailFromMapEvent() {
        analyticsService.sendEvent(
            eventName = LEAD_EMAIL_FROM_MAP,
            eventParameters = emptyMap(),
        )
    }

    /**
     * This is separate from sendEmailFromMapEvent. Sending only the attempt event records no
     * success, and nothing here stops a success from being sent without an attempt.
     */
    fun sendEmailFromMapSuccessEvent() {
        analyticsService.sendEvent(
            eventName = LEAD_EMAIL_FROM_MAP_SUCCESS,
            eventParameters = emptyMap(),
        )
    }

    fun sendEmailFromBuildingDetailsEvent() {
        analyticsService.sendEvent(
            eventName = LEAD_EMAIL_FROM_BUILDING_DETAILS,
            eventParameters = emptyMap(),
        )
    }

    fun sendEmailFromBuildingDetailsSuccessEvent() {
        analyticsService.sendEvent(
            eventName = LEAD_EMAIL_FROM_BUILDING_DETAILS_SUCCESS,
            eventParameters = emptyMap(),
        )
    }

    fun sendEmailFromDeveloperPageEvent() {
        analyticsService.sendEvent(
            eventName = LEAD_EMAIL_FROM_DEVELOPER_PAGE,
            eventParameters = emptyMap(),
        )
    }

    fun sendEmailFromDeveloperPageSuccessEvent() {
        analyticsService.sendEvent(
            eventName = LEAD_EMAIL_FROM_DEVELOPER_PAGE_SUCCESS,
            eventParameters = emptyMap(),
        )
    }

    /**
     * Carries no apartment type, even though the call and WhatsApp events from the same screen do.
     */
    fun sendEmailFromFlatDetailsEvent() {
        analyticsService.sendEvent(
            eventName = LEAD_EMAIL_FROM_FLAT_DETAILS,
            eventParameters = emptyMap(),
        )
    }

    fun sendEmailFromFlatDetailsSuccessEvent() {
        analyticsService.sendEvent(
            eventName = LEAD_EMAIL_FROM_FLAT_DETAILS_SUCCESS,
            eventParameters = emptyMap(),
        )
    }

    fun sendWhatsappFromBuildingDetailsEvent() {
        analyticsService.sendEvent(
            eventName = LEAD_WHATSAPP_FROM_BUILDING_DETAILS,
            eventParameters = emptyMap(),
        )
    }

    /**
     * Uses the same apartment_type parameter shape as sendCallFromFlatDetailsEvent.
     */
    fun sendWhatsappFromFlatDetailsEvent(
        apartmentType: Analytics.ApartmentType,
    ) {
        analyticsService.sendEvent(
            eventName = LEAD_WHATSAPP_FROM_FLAT_DETAILS,
            eventParameters = mapOf(
                "apartment_type" to apartmentType.value,
            ),
        )
    }

}
