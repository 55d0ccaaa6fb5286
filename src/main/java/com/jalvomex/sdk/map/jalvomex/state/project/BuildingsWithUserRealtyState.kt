/*
 * Map state field with the ids of buildings that have user realty, as a set.
 */
package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.state.MapStateField

interface BuildingsWithUserRealtyState : MapStateField {
    val buildingsIdsWithUserRealtyState: Set<Int>
}
