/*
 * Reads a JSON array of apartments with the receiver's json; an input of [] yields an empty list
 * rather than an error.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.Apartment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal fun JalvomexApiServiceImpl.decodeBuildingApartments(
    serializer: KSerializer<Apartment>,
    result: String
): List<Apartment> = json.decodeFromString(ListSerializer(serializer), result)
