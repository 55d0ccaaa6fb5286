/*
 * Turns a JSON array body into SecondaryMarketApartment items, each decoded by the supplied
 * serializer, using the receiver's json and its configuration.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal fun JalvomexApiServiceImpl.decodeOsmHouseRentRealties(
    serializer: KSerializer<SecondaryMarketApartment>,
    result: String
): List<SecondaryMarketApartment> = json.decodeFromString(ListSerializer(serializer), result)
