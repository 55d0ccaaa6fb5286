package com.jalvomex.sdk.modules.realtyform.model

import ua.lun.turfkmp.core.LngLatDefinable

/**
 * The place a listing is at: an address (of an OSM house, if one is known there), or a new-build
 * complex whose house may still have to be chosen.
 */
sealed class RealtyFormAddressInput {

    abstract val address: String
    abstract val coordinates: LngLatDefinable

    data class House(
        override val address: String,
        override val coordinates: LngLatDefinable,
        val osmHouseId: Long?,
    ) : RealtyFormAddressInput()

    /**
     * [houseId] is the map id of the chosen house, null until one is chosen.
     */
    data class Building(
        val buildingId: Int,
        val name: String?,
        override val address: String,
        override val coordinates: LngLatDefinable,
        val houseId: Long?,
    ) : RealtyFormAddressInput()
}
