/*
 * Decides each feature switch from three inputs: the product environment and country lists in
 * AppConfig, the current country in AppState, and debug toggles in DebugService. Every property is
 * a getter, so it is recomputed on each read and follows country or debug changes without caching.
 */
package com.jalvomex.sdk.service

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.country.Country
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.service.debug.DebugService

internal class AppFeaturesServiceImpl(
    private val appConfig: AppConfig,
    private val appState: AppState,
    private val debugService: DebugService,
) : AppFeaturesService {

    /**
     * Layouts and realties listings share one rule: always on for ProductEnv.Lun, otherwise on
     * only when the current country is in countriesWithApartmentsListing.
     */
    override val isListingLayoutsAvailable: Boolean
        get() = when (appConfig.productEnv) {
            ProductEnv.Lun -> true
            else -> appState.country.value in appConfig.countriesWithApartmentsListing
        }
    override val isListingRealtiesAvailable: Boolean
        get() = when (appConfig.productEnv) {
            ProductEnv.Lun -> true
            else -> appState.country.value in appConfig.countriesWithApartmentsListing
        }
    override val isListingRentRealtiesAvailable: Boolean
        get() = when (appConfig.productEnv) {
            ProductEnv.Lun -> true
            else -> false
        }
    /**
     * This is an exclusion list, so a country absent from it gets the filter.
     */
    override val isBuildingClassFilterAvailable: Boolean
        get() = appState.country.value !in appConfig.countriesWithoutBuildingClassFilter
    override val isRealtyFormBetaEnabled: Boolean
        get() = when (appConfig.productEnv) {
            ProductEnv.Lun -> true
            else -> false
        }
    /**
     * Branches are checked in order, so the debug toggle enables the form even outside Lun and the
     * listed countries.
     */
    override val isRealtyFormAvailable: Boolean
        get() = when {
            debugService.isRealtyFormDebugEnabled -> true
            appConfig.productEnv == ProductEnv.Lun -> true
            appState.country.value in appConfig.countriesWithRealtyForm -> true
            else -> false
        }
    override val isRealtySharingAvailable: Boolean
        get() = when (appConfig.productEnv) {
            ProductEnv.Lun -> false
            else -> true
        }
    /**
     * Non-debug builds always send. With isDebug true and the debug toggle false, the result is
     * false.
     */
    override val shouldSendUserMessage: Boolean
        get() = !appConfig.isDebug || debugService.shouldSendUserMessage
    override val shouldTrackPhoneCall: Boolean
        get() = !appConfig.isDebug || debugService.shouldTrackPhoneCall
    override val isWhatsAppMessengerAvailable: Boolean
        get() = appState.country.value == Country.GE
    override val isCurrencyChangeAvailable: Boolean
        get() = appState.country.value in appConfig.countriesWithCurrencyChange
}
