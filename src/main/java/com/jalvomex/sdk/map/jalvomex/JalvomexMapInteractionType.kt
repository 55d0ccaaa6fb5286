/*
 * Lists the kinds of map feature that an interaction is classified by.
 */
package com.jalvomex.sdk.map.jalvomex

enum class JalvomexMapInteractionType {
    GEO_OBJECT,
    OSM_HOUSE,
    PROJECT_HOUSE,
    PROJECT_CONTOUR,
    PROJECT_MARKER,
    REALTY_MARKER,
}
