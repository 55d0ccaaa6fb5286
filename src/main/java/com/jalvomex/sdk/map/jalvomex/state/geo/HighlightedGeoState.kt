/*
 * Map state field giving the highlighted geo object's id, or null.
 */
package com.jalvomex.sdk.map.jalvomex.state.geo

import com.jalvomex.sdk.map.state.MapStateField

interface HighlightedGeoState : MapStateField {
    val highlightedGeoObjectId: Int?
}
