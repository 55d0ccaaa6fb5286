package com.jalvomex.domain.model.apartment.details

import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentId

/**
 * What the details screens of both apartment kinds share.
 */
interface ApartmentDetails {
    val id: ApartmentId
    val attributes: List<ApartmentAttribute>
}
