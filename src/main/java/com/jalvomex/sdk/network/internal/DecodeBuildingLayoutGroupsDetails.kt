/*
 * Decodes a JSON array into LayoutGroupDetails with the receiver's json, so options set on that
 * shared instance govern how each element parses.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.layout.LayoutGroupDetails
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal fun JalvomexApiServiceImpl.decodeBuildingLayoutGroupsDetails(
    serializer: KSerializer<LayoutGroupDetails>,
    result: String
): List<LayoutGroupDetails> = json.decodeFromString(ListSerializer(serializer), result)
