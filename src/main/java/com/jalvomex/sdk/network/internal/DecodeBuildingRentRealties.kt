/*
 * Parses a JSON array into SecondaryMarketApartment objects; the top-level value must be an array,
 * since the element serializer is wrapped in ListSerializer.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal fun JalvomexApiServiceImpl.decodeBuildingRentRealties(
    serializer: KSerializer<SecondaryMarketApartment>,
    result: String
): List<SecondaryMarketApartment> = json.decodeFromString(ListSerializer(serializer), result)
