/*
 * Decodes the whole string as one PrimaryMarketApartment, with no list wrapper, using the given
 * serializer and the receiver's json.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import kotlinx.serialization.KSerializer

internal fun JalvomexApiServiceImpl.decodePrimaryMarketApartment(
    serializer: KSerializer<PrimaryMarketApartment>,
    result: String
): PrimaryMarketApartment = json.decodeFromString(serializer, result)
