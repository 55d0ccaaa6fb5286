package com.jalvomex.domain.model.developer

import kotlinx.serialization.Serializable

/**
 * Whether the developer still sells apartments in a building or house.
 */
@Serializable
enum class DeveloperOffer {
    AVAILABLE,
    ALL_SOLD,
    FROZEN,
    NOT_STARTED,
    UNKNOWN
}
