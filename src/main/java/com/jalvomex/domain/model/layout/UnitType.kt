/*
 * Models a unit type that is read from JSON and passed between Android components as a Parcelable.
 * The nested enum maps JSON strings such as "4+" or "House" to constants. The type field is
 * decoded through a fallback serializer, so an unrecognized string yields null instead of an
 * error.
 */
package com.jalvomex.domain.model.layout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Parcelize
@Serializable
public data class UnitType(
    @SerialName("unit_type_id") val id: Int,
    @Serializable(with = TypeFallbackSerializer::class) val type: Type?,
    val name: String,
    @SerialName("name_plural") val namePlural: String? = null
) : Parcelable {

    @Serializable
    public enum class Type {
        @SerialName("1")
        ONE_ROOM,
        @SerialName("2")
        TWO_ROOMS,
        @SerialName("3")
        THREE_ROOMS,
        @SerialName("4+")
        FOUR_OR_MORE_ROOMS,
        @SerialName("House")
        HOUSE,
        @SerialName("Studio")
        STUDIO
    }

    // Decodes unknown or malformed values as null instead of failing.
    public object TypeFallbackSerializer : KSerializer<Type> {

        /**
         * The unchecked cast lets a nullable-typed serializer stand in for KSerializer<Type>, so
         * deserialize can return null for the type property despite its non-null signature.
         */
        @Suppress("UNCHECKED_CAST")
        private val delegate = (object : KSerializer<Type?> {

            private val serializer = Type.serializer()

            override val descriptor = serializer.descriptor

            override fun deserialize(decoder: Decoder): Type? {
                // Any exception from the enum decoder, for example on "5", is swallowed and
                // becomes null.
                return runCatching { serializer.deserialize(decoder) }.getOrNull()
            }

            override fun serialize(encoder: Encoder, value: Type?) {
                // A null value is skipped and writes nothing.
                if (value != null) {
                    serializer.serialize(encoder, value)
                }
            }
        }) as KSerializer<Type>

        override val descriptor: SerialDescriptor
            get() = delegate.descriptor

        override fun deserialize(decoder: Decoder): Type {
            return delegate.deserialize(decoder)
        }

        override fun serialize(encoder: Encoder, value: Type) {
            delegate.serialize(encoder, value)
        }

    }
}
