package com.jalvomex.domain.model

import kotlinx.serialization.Serializable

/**
 * Units a land area is given in: square metres, hectares and ares (a hundred square metres).
 */
@Serializable
enum class AreaUnit {
    SQUARE_METER,
    HECTARE,
    ARE
}
