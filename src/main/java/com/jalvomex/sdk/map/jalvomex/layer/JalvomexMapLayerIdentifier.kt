/*
 * Names the style layers by their ids in the loaded style and pairs each with the source it draws
 * from. The default source is the Jalvomex tile source, so only entries that name another source,
 * or null, differ from it. The boundary and POI entries read OpenMapTiles data, and the model and
 * marker entries at the end read local sources. Layer classes expose an entry as their identifier,
 * and JalvomexMapOptionalLayerDelegate checks that id against the style before it keeps a layer.
 * The value string must match the style's layer id exactly, or the layer is never found.
 */
package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier

/**
 * The style layers the maps know, by their ids in the style.
 */
enum class JalvomexMapLayerIdentifier(
    override val value: String,
    override val sourceIdentifier: MapSourceIdentifier? = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE,
) : MapLayerIdentifier {
    /**
     * The boundary and POI entries read the OpenMapTiles source instead of the default one.
     */
    BOUNDARY_LEVEL_2_ZOOM_0_4("boundary-level-2-z0-4", JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE),
    BOUNDARY_LEVEL_2_ZOOM_5("boundary-level-2-z5", JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE),
    BOUNDARY_LEVEL_2("boundary-level-2", JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE),
    BOUNDARY_LEVEL_3("boundary-level-3", JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE),
    POI("poi", JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE),
    /**
     * From here up to PROJECT_3D_MODEL, every entry uses the default Jalvomex tile source.
     */
    GEO_FILL("geo-fill"),
    GEO_LINE("geo-line"),
    GEO_HIGHLIGHT_FILL("geo-highlight-fill"),
    GEO_HIGHLIGHT_LINE_1("geo-highlight-line-1"),
    GEO_HIGHLIGHT_LINE_2("geo-highlight-line-2"),
    GEO_IMAGE_REGION("geo-image-region"),
    GEO_NAME_REGION("geo-name-region"),
    GEO_NAME_CITY("geo-name-city"),
    GEO_NAME_RAION("geo-name-raion"),
    GEO_NAME_TOWN("geo-name-town"),
    GEO_NAME_VILLAGE("geo-name-village"),
    GEO_NAME_DISTRICT("geo-name-district"),
    GEO_NAME_MICRODISTICT("geo-name-microdistrict"),
    HOUSE_NUMBERS("house-numbers"),
    HOUSE_NONRESIDENTIAL_FILL("house-nonresidential-fill"),
    HOUSE_NONRESIDENTIAL_3D("house-nonresidential-3d"),
    HOUSE_SALE_FILL("house-sale-fill"),
    HOUSE_SALE_3D("house-sale-3d"),
    HOUSE_RENT_FILL("house-rent-fill"),
    HOUSE_RENT_3D("house-rent-3d"),
    HOUSE_PROJECT_3D("house-project-3d"),
    HOUSE_SELECTED_PROJECT_3D("house-selected-project-3d"),
    /**
     * The selected building's 3D model comes from a local source rather than from the tiles.
     */
    PROJECT_3D_MODEL("project-3d-model", JalvomexMapSourceIdentifier.LOCAL_SELECTED_BUILDING_3D_MODEL_SOURCE),
    PROJECT_CONTOUR_FILL("project-contour-fill"),
    PROJECT_CONTOUR_FILL_PATTERN("project-contour-fill-pattern"),
    PROJECT_CONTOUR_FILL_PATTERN_SELECTED("project-contour-fill-pattern-selected"),
    PROJECT_CONTOUR_LINE("project-contour-line"),
    PROJECT_POINT_FILL_BG("project-point-fill-bg"),
    PROJECT_POINT_FILL("project-point-fill"),
    PROJECT_NAME("project-name"),
    PROJECT_MARKER_WITH_USER_REALTY("project-marker-with-user-realty"),
    PROJECT_MARKER_FAVORITE("project-marker-favorite"),
    SALE_REALTY_POINT_FILL_BG("sale-realty-point-fill-bg"),
    SALE_REALTY_POINT_FILL("sale-realty-point-fill"),
    SALE_REALTY_MARKER("sale-realty-marker"),
    RENT_REALTY_POINT_FILL_BG("rent-realty-point-fill-bg"),
    RENT_REALTY_POINT_FILL("rent-realty-point-fill"),
    RENT_REALTY_MARKER("rent-realty-marker"),
    /**
     * This is the only entry with a null source.
     */
    MARKER_USER_REALTY_PLACEHOLDER("marker-user-realty-placeholder", null),
    /**
     * User realty markers and house markers each draw from their own local point source.
     */
    MARKER_USER_REALTY("marker-user-realty", JalvomexMapSourceIdentifier.LOCAL_USER_REALTY_POINTS_SOURCE),
    MARKER_HOUSE("marker-house", JalvomexMapSourceIdentifier.LOCAL_HOUSES_POINTS_SOURCE),
}
