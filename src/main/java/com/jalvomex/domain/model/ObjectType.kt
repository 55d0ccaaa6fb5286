package com.jalvomex.domain.model

import kotlinx.serialization.Serializable

/**
 * What kind of object a listing is; each kind has its own property types. UNKNOWN stands for a
 * kind this version does not know.
 */
@Serializable(with = ObjectTypeFallbackSerializer::class)
enum class ObjectType {
    FLAT,
    HOUSE,
    UNKNOWN;

    /**
     * The property type a listing of this kind has until one is chosen.
     */
    fun toPropertyType(): PropertyType = when (this) {
        FLAT -> PropertyType.FLAT
        HOUSE -> PropertyType.HOUSE
        UNKNOWN -> PropertyType.UNKNOWN
    }
}

object ObjectTypeFallbackSerializer : FallbackEnumSerializer<ObjectType>(
    "ObjectType", ObjectType.entries, ObjectType.UNKNOWN
)
