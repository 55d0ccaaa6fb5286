/*
 * Screen insets of the map camera; MapCamera uses zero as its default.
 */
package com.jalvomex.domain.model.geo

import kotlinx.serialization.Serializable

@Serializable
data class MapPadding(
    val top: Double,
    val left: Double,
    val bottom: Double,
    val right: Double,
) {
    companion object {
        val zero = MapPadding(0.0, 0.0, 0.0, 0.0)
    }
}
