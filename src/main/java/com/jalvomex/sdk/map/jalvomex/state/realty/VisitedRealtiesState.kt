/*
 * A map state field that exposes visitedRealtiesIds, a set of Int ids in which duplicates
 * collapse.
 */
package com.jalvomex.sdk.map.jalvomex.state.realty

import com.jalvomex.sdk.map.state.MapStateField

interface VisitedRealtiesState : MapStateField {
    val visitedRealtiesIds: Set<Int>
}
