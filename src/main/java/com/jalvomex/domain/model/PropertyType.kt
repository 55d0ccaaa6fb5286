/*
 * Lists listing property types; UNKNOWN is what PropertyTypeFallbackSerializer decodes an
 * unrecognized name to, and what ObjectType.UNKNOWN maps to.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class PropertyType {
    FLAT,
    STUDIO,
    CUSTOM_LAYOUT,
    HOTEL_APARTMENT,
    TWO_LEVEL_FLAT,
    PENTHOUSE,
    HOUSE,
    COTTAGE,
    TOWNHOUSE,
    DETACHED_HOUSE,
    SEMI_DETACHED_HOUSE,
    DUPLEX,
    TRIPLEX,
    QADREX,
    VILLA,
    COUNTRY_HOUSE,
    SEGMENT,
    PLOT,
    COMMERCIAL_PROPERTY,
    UNKNOWN
}
