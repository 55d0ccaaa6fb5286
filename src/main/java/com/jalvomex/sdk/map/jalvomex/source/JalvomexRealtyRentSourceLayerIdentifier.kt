/*
 * Names the layers inside the realty rent tile source, each carrying the layer name string used in
 * the tiles.
 */
package com.jalvomex.sdk.map.jalvomex.source

import com.jalvomex.sdk.map.MapSourceLayerIdentifier

enum class JalvomexRealtyRentSourceLayerIdentifier(override val value: String) :
    MapSourceLayerIdentifier {
    BUILDINGS("buildings"),
    JALVOMEX_REALTY_POINTS("jalvomex_realty_rent_points"),
    JALVOMEX_REALTY_HOUSES("jalvomex_realty_rent_houses")
}
