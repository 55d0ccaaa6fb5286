/*
 * Map state field holding the current offer type, which is never null.
 */
package com.jalvomex.sdk.map.jalvomex.state.realty

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.state.MapStateField

interface ObjectOfferTypeState : MapStateField {
    val objectOfferType: ObjectOfferType
}
