/*
 * Decodes a JSON array string into an Apartment list, reading each element with the given
 * serializer and the receiver's json.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.Apartment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal fun JalvomexApiServiceImpl.decodeApartments(
    serializer: KSerializer<Apartment>,
    result: String
): List<Apartment> = json.decodeFromString(ListSerializer(serializer), result)
