/*
 * Map state field holding the set of visited building ids.
 */
package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.state.MapStateField

interface VisitedBuildingsState : MapStateField {
    val visitedBuildingsIds: Set<Int?>
}
