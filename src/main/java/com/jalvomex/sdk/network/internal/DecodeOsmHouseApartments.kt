/*
 * Decodes a JSON array of Apartment through the receiver's json; an empty array gives an empty
 * list, and malformed text throws.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.Apartment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal fun JalvomexApiServiceImpl.decodeOsmHouseApartments(
    serializer: KSerializer<Apartment>,
    result: String
): List<Apartment> = json.decodeFromString(ListSerializer(serializer), result)
