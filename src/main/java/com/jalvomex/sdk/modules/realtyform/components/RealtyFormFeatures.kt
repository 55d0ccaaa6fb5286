package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.service.AppFeaturesService

/**
 * Which parts of the form are on, read from the product, the country and the feature switches at
 * each call.
 */
internal class RealtyFormFeatures(
    private val appConfig: AppConfig,
    private val appState: AppState,
    private val appFeaturesService: AppFeaturesService,
) {
    fun isRealtyFormBetaEnabled(): Boolean = appFeaturesService.isRealtyFormBetaEnabled

    /**
     * Rent can be offered only where rent listings are shown; elsewhere every listing is a sale.
     */
    fun isOfferTypeFieldAvailable(): Boolean = appFeaturesService.isListingRentRealtiesAvailable

    fun isCadastralNumberFieldVisible(): Boolean = appConfig.productEnv == ProductEnv.Lun

    fun isVideoLinkFieldVisible(): Boolean = appConfig.productEnv == ProductEnv.Lun

    fun isWhatsappEditingAvailable(): Boolean = appFeaturesService.isWhatsAppMessengerAvailable

    /**
     * A listing made where the form is not offered (it is on there only through the debug switch)
     * stays out of the listings.
     */
    fun isHiddenRealty(): Boolean = appFeaturesService.isRealtyFormAvailable &&
        appConfig.productEnv != ProductEnv.Lun &&
        appState.country.value !in appConfig.countriesWithRealtyForm
}
