/*
 * Checks how UnitType decodes from JSON: a known "type" string maps to its enum constant, while an
 * unrecognised one leaves type null without failing the rest of the object.
 */
package com.jalvomex.domain

import com.jalvomex.domain.model.layout.UnitType
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UnitTypeTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun knownWireValuesMapToTypes() {
        val unitType = json.decodeFromString(
            UnitType.serializer(),
            """{"unit_type_id":4,"type":"4+","name":"4+ rooms","name_plural":"4+ rooms"}"""
        )
        assertEquals(UnitType(4, UnitType.Type.FOUR_OR_MORE_ROOMS, "4+ rooms", "4+ rooms"), unitType)
    }

    @Test
    fun anUnknownTypeIsReadAsNullAndTheRestStays() {
        val unitType = json.decodeFromString(
            UnitType.serializer(),
            """{"unit_type_id":9,"type":"Loft","name":"Loft"}"""
        )
        // ignoreUnknownKeys only skips unknown keys, not unknown enum values, so this null comes
        // from UnitType's own decoding; the absent name_plural key also decodes to null.
        assertNull(unitType.type)
        assertEquals("Loft", unitType.name)
        assertNull(unitType.namePlural)
    }
}
