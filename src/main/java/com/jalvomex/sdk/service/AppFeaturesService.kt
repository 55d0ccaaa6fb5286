/*
 * Exposes read-only feature switches as plain Boolean properties, so each read returns one
 * snapshot value and nothing notifies callers when a switch's answer changes.
 */
package com.jalvomex.sdk.service

interface AppFeaturesService {
    val isListingLayoutsAvailable: Boolean
    val isListingRealtiesAvailable: Boolean
    val isListingRentRealtiesAvailable: Boolean
    val isBuildingClassFilterAvailable: Boolean
    val isRealtyFormBetaEnabled: Boolean
    val isRealtyFormAvailable: Boolean
    val isRealtySharingAvailable: Boolean
    val shouldSendUserMessage: Boolean
    val shouldTrackPhoneCall: Boolean
    val isWhatsAppMessengerAvailable: Boolean
    val isCurrencyChangeAvailable: Boolean
}
