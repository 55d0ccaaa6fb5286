/*
 * Converts java.util.Date to and from ISO-8601 text.
 */
package com.jalvomex.domain.model.date

import java.util.Date
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * ISO-8601 date-time text such as "2024-03-01T10:15:30Z"; a value without an offset is read as UTC.
 */
object IsoDateTimeSerializer : KSerializer<Date> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("IsoDateTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        val text = decoder.decodeString()
        // Tries Instant first. If that throws, as it does for "2024-03-01T10:15:30", the text is
        // read again as a local date-time at UTC, giving 10:15:30Z. Text that neither parser
        // accepts throws from the second parse.
        val instant = runCatching { Instant.parse(text) }
            .getOrElse { LocalDateTime.parse(text).toInstant(TimeZone.UTC) }
        return instant.toDate()
    }

    override fun serialize(encoder: Encoder, value: Date) {
        // Always writes UTC with a Z, so "2024-03-01T12:15:30+02:00" read in is written back as
        // "2024-03-01T10:15:30Z".
        encoder.encodeString(Instant.fromEpochMilliseconds(value.time).toString())
    }
}
