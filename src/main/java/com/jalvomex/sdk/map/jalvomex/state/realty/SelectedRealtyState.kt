/*
 * Map state field holding the selected realty id, or null.
 */
package com.jalvomex.sdk.map.jalvomex.state.realty

import com.jalvomex.sdk.map.state.MapStateField

interface SelectedRealtyState : MapStateField {
    val selectedRealtyId: Int?
}
