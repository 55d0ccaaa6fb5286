/*
 * Decodes the whole string as one PrimaryMarketApartmentDetails value via the given serializer;
 * invalid input makes decodeFromString throw rather than return null.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.details.PrimaryMarketApartmentDetails
import kotlinx.serialization.KSerializer

internal fun JalvomexApiServiceImpl.decodePrimaryMarketApartmentDetails(
    serializer: KSerializer<PrimaryMarketApartmentDetails>,
    result: String
): PrimaryMarketApartmentDetails = json.decodeFromString(serializer, result)
