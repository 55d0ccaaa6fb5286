/*
 * Lists the layer names in the main tile source. Each constant's value is the string that names
 * the layer in the tiles. It is exposed through MapSourceLayerIdentifier so callers can address
 * layers without raw strings.
 */
package com.jalvomex.sdk.map.jalvomex.source

import com.jalvomex.sdk.map.MapSourceLayerIdentifier

enum class JalvomexTileSourceLayerIdentifier(override val value: String): MapSourceLayerIdentifier {
    /**
     * The rent source's BUILDINGS uses the same "buildings" string.
     */
    BUILDINGS("buildings"),
    HOUSE_NUMBERS("housenumbers"),
    JALVOMEX_POINTS("jalvomex_points"),
    JALVOMEX_POLYGONS("jalvomex_polygons"),
    JALVOMEX_HOUSES("jalvomex_houses"),
    JALVOMEX_REALTY_POINTS("jalvomex_realty_points"),
    /**
     * Shares its string with JalvomexRealtyRentSourceLayerIdentifier.JALVOMEX_REALTY_POINTS.
     */
    JALVOMEX_REALTY_RENT_POINTS("jalvomex_realty_rent_points"),
    JALVOMEX_GEO_POLYGONS("jalvomex_geo_polygons"),
    JALVOMEX_GEO_POINTS("jalvomex_geo_points")
}
