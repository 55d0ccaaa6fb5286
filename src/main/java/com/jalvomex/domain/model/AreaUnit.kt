/*
 * Lists the area units, serialized under their constant names.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class AreaUnit {
    SQUARE_METER,
    HECTARE,
    ARE
}
