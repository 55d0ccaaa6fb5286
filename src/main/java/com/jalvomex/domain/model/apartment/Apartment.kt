package com.jalvomex.domain.model.apartment

import kotlinx.serialization.Serializable

/**
 * A listed apartment: a new-build layout ([PrimaryMarketApartment]) or a resale or rent object
 * ([SecondaryMarketApartment]).
 */
@Serializable
sealed class Apartment {
    abstract val id: ApartmentId
    abstract val type: ApartmentType
}
