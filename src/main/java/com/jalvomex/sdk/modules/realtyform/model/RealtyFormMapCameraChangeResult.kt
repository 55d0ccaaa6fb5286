package com.jalvomex.sdk.modules.realtyform.model

/**
 * What was found where the user moved the map's pin.
 */
sealed class RealtyFormMapCameraChangeResult {

    data class AddressFound(val address: RealtyFormAddressInput) : RealtyFormMapCameraChangeResult()

    data object AddressNotFound : RealtyFormMapCameraChangeResult()
}
