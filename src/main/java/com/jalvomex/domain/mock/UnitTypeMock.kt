/*
 * Holds a fixed one-room UnitType sample for previews and tests.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.layout.UnitType

object UnitTypeMock {
    val oneRoom = UnitType(id = 1, type = UnitType.Type.ONE_ROOM, name = "1 room", namePlural = "1 rooms")
}
