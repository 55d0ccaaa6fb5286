/*
 * Decodes a JSON array into LayoutGroupDetails items; text that is not a valid array of them makes
 * decodeFromString throw instead of returning a partial list.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.layout.LayoutGroupDetails
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal fun JalvomexApiServiceImpl.decodeBuildingLayoutGroupDetails(
    serializer: KSerializer<LayoutGroupDetails>,
    result: String
): List<LayoutGroupDetails> = json.decodeFromString(ListSerializer(serializer), result)
