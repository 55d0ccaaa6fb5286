/*
 * Wraps the given LayoutGroup serializer in ListSerializer so a JSON array body decodes into a
 * list under the receiver's json configuration.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.layout.LayoutGroup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal fun JalvomexApiServiceImpl.decodeBuildingLayoutGroups(
    serializer: KSerializer<LayoutGroup>,
    result: String
): List<LayoutGroup> = json.decodeFromString(ListSerializer(serializer), result)
