package com.jalvomex.domain.model.apartment.details

import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentId

/**
 * What the details screens of both apartment kinds share.
 */
interface ApartmentDetails {
    val id: ApartmentId
    val attributes: List<ApartmentAttribute>

    /**
     * The ceiling height, shown among the main figures rather than in the attribute list.
     */
    val cellHeightAttribute: ApartmentAttribute?
        get() = attributes.firstOrNull { it.name.contains(CEILING, ignoreCase = true) }

    /**
     * The attributes the list shows: all but the ceiling height.
     */
    val secondaryAttributes: List<ApartmentAttribute>
        get() = attributes - listOfNotNull(cellHeightAttribute)

    private companion object {
        const val CEILING = "ceiling"
    }
}
