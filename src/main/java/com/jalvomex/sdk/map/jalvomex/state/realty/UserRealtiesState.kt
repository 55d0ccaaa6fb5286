/*
 * A map state field that exposes userRealtiesIds, a set of Int ids in which duplicates collapse.
 */
package com.jalvomex.sdk.map.jalvomex.state.realty

import com.jalvomex.sdk.map.state.MapStateField

interface UserRealtiesState : MapStateField {
    val userRealtiesIds: Set<Int>
}
