/*
 * Lists the kinds of parking a listing can offer, including none.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class ParkingOption {
    GARAGE,
    YARD,
    UNDERGROUND,
    PUBLIC,
    NONE
}
