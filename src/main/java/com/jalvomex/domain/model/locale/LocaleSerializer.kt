/*
 * Writes a Locale as a single string and parses it back by splitting on '_' or '-'.
 */
package com.jalvomex.domain.model.locale

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A locale as its identifier, such as "ru_KZ".
 */
object LocaleSerializer : KSerializer<Locale> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Locale", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Locale {
        // "ru-KZ" and "ru_KZ" both split to ["ru", "KZ"]; "ru" alone leaves the region empty.
        val parts = decoder.decodeString().split('_', '-')
        return Locale(java.util.Locale(parts.first(), parts.getOrElse(1) { "" }))
    }

    override fun serialize(encoder: Encoder, value: Locale) {
        // Always writes the underscore form, so "ru-KZ" read in comes back out as "ru_KZ".
        encoder.encodeString(value.identifier)
    }
}
