/*
 * Serializes an enum as its constant name and decodes a name the enum lacks to a chosen fallback
 * constant instead of failing. Each object subclass fixes the serial name, the constant list and
 * the fallback for one enum. ObjectType points its @Serializable at one of these, and other types
 * can name one on a single property.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads an enum by its constant name and gives [fallback] for a value this version does not know.
 */
open class FallbackEnumSerializer<T : Enum<T>>(
    serialName: String,
    private val entries: List<T>,
    private val fallback: T,
) : KSerializer<T> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): T {
        val name = decoder.decodeString()
        // The match is exact and case-sensitive, so "flat" gives the fallback rather than FLAT.
        return entries.firstOrNull { it.name == name } ?: fallback
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(value.name)
    }
}

object PropertyTypeFallbackSerializer : FallbackEnumSerializer<PropertyType>(
    "PropertyType", PropertyType.entries, PropertyType.UNKNOWN
)

object ObjectOfferTypeFallbackSerializer : FallbackEnumSerializer<ObjectOfferType>(
    "ObjectOfferType", ObjectOfferType.entries, ObjectOfferType.UNKNOWN
)
