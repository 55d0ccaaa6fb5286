/*
 * Which map style is shown: normal map or satellite.
 */
package com.jalvomex.domain.model.geo

import kotlinx.serialization.Serializable

@Serializable
enum class MapStyleType {
    NORMAL,
    SATELLITE
}
