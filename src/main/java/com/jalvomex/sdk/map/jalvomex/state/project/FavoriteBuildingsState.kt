/*
 * Map state field listing the favourite building ids; entries may be null.
 */
package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.state.MapStateField

interface FavoriteBuildingsState : MapStateField {
    val favoriteBuildingsIds: List<Int?>
}
