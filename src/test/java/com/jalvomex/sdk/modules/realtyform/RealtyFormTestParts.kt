package com.jalvomex.sdk.modules.realtyform

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.sdk.network.ApiTestParts
import com.jalvomex.sdk.service.AppFeaturesService

/**
 * The SDK parts the form's components stand on, in KZ, against the stand-in server on [port].
 */
internal class RealtyFormTestParts(port: Int) : ApiTestParts(port) {

    /** Rent offers and the form are on, as where the product lists rent. */
    val appFeaturesService = object : AppFeaturesService {
        override val isListingLayoutsAvailable = true
        override val isListingRealtiesAvailable = true
        override val isListingRentRealtiesAvailable = true
        override val isBuildingClassFilterAvailable = true
        override val isRealtyFormBetaEnabled = false
        override val isRealtyFormAvailable = true
        override val isRealtySharingAvailable = true
        override val shouldSendUserMessage = false
        override val shouldTrackPhoneCall = false
        override val isWhatsAppMessengerAvailable = false
        override val isCurrencyChangeAvailable = false
    }

    val events = mutableListOf<String>()
    val analyticsService = object : AnalyticsService {
        override fun sendEvent(eventName: String, eventParameters: Map<String, AnalyticsEventParameterValue>) {
            events += eventName
        }
        override fun setUserProperty(value: String?, key: String) = Unit
        override fun setUserId(id: String?) = Unit
    }
}
