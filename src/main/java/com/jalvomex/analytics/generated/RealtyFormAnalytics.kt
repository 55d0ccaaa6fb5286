/*
 * Turns realty form actions into analytics events sent through the injected service. Each method
 * pairs one of the companion's event-name constants with a parameter map built from Analytics enum
 * values. Opening, field errors, publishing and publish errors carry parameters; closing, the API
 * error and archive saving send empty maps.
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
class RealtyFormAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    /**
     * These strings are the event names the service receives, so changing one changes what is
     * reported.
     */
    companion object {

        const val REALTY_FORM_OPEN = "realty_form_open"

        const val REALTY_FORM_CLOSE = "realty_form_close"

        const val REALTY_FORM_FIELD_ERROR = "realty_form_field_error"

        const val REALTY_FORM_PUBLISH = "realty_form_publish"

        const val REALTY_FORM_PUBLISH_ERROR = "realty_form_publish_error"

        const val REALTY_FORM_PUBLISH_API_ERROR = "realty_form_publish_api_error"

        const val REALTY_FORM_SAVE_ARCHIVE = "realty_form_save_archive"

    }

    /**
     * The tag's parameter value is sent under the key source_tag.
     */
    fun sendOpenedEvent(
        sourceTag: Analytics.SourceTag,
    ) {
        analyticsService.sendEvent(
            eventName = REALTY_FORM_OPEN,
            eventParameters = mapOf(
                "source_tag" to sourceTag.value,
            ),
        )
    }

    fun sendClosedEvent() {
        analyticsService.sendEvent(
            eventName = REALTY_FORM_CLOSE,
            eventParameters = emptyMap(),
        )
    }

    fun sendFieldErrorEvent(
        errorField: Analytics.ErrorField,
    ) {
        analyticsService.sendEvent(
            eventName = REALTY_FORM_FIELD_ERROR,
            eventParameters = mapOf(
                "error_field" to errorField.value,
            ),
        )
    }

    /**
     * A null address selection type leaves the parameter out.
     */
    fun sendPublishedEvent(
        addressSelectionType: Analytics.AddressSelectionType?,
    ) {
        // listOfNotNull gives zero or one pair, so toMap() yields either an empty map or the
        // single address_selection_type entry.
        analyticsService.sendEvent(
            eventName = REALTY_FORM_PUBLISH,
            eventParameters = listOfNotNull(
                addressSelectionType?.let { "address_selection_type" to it.value },
            ).toMap(),
        )
    }

    /**
     * The fields go as one list parameter, each as its string value.
     */
    fun sendPublishedErrorEvent(
        errorFields: List<Analytics.ErrorField>,
    ) {
        // The two value lookups reach the raw string inside each field's parameter value, and the
        // strings are then rewrapped as one list. The error_fields key is present even when
        // errorFields is empty.
        analyticsService.sendEvent(
            eventName = REALTY_FORM_PUBLISH_ERROR,
            eventParameters = mapOf(
                "error_fields" to AnalyticsEventParameterValue.list(errorFields.map { it.value.value }),
            ),
        )
    }

    /**
     * Unlike the field-level publish error, this one carries no parameters.
     */
    fun sendPublishedApiErrorEvent() {
        analyticsService.sendEvent(
            eventName = REALTY_FORM_PUBLISH_API_ERROR,
            eventParameters = emptyMap(),
        )
    }

    fun sendSaveArchiveEvent() {
        analyticsService.sendEvent(
            eventName = REALTY_FORM_SAVE_ARCHIVE,
            eventParameters = emptyMap(),
        )
    }

}
