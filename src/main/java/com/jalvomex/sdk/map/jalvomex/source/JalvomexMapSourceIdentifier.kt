/*
 * Names the map sources. Each constant's value is the id string for that source, and every LOCAL_
 * constant's value starts with local-.
 */
package com.jalvomex.sdk.map.jalvomex.source

import com.jalvomex.sdk.map.MapSourceIdentifier

enum class JalvomexMapSourceIdentifier(override val value: String) : MapSourceIdentifier {
    JALVOMEX_TILE_SOURCE("jalvomex"),
    JALVOMEX_REALTY_RENT_SOURCE("jalvomex-realty-rent"),
    OPEN_MAP_TILES_SOURCE("openmaptiles"),
    LOCAL_USER_REALTY_POINTS_SOURCE("local-user-realty-points"),
    LOCAL_SELECTED_BUILDING_3D_MODEL_SOURCE("local-selected-building-3d-model"),
    LOCAL_HOUSES_POINTS_SOURCE("local-houses-points"),
}
