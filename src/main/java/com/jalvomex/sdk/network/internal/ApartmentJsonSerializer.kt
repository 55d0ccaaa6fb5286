/*
 * Reads apartments of mixed lists and picks the concrete class from the object's "type" string
 * before decoding the rest of the item.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * An apartment of the server's lists: its "type" field (an [ApartmentType] name) tells a new-build
 * layout from a resale or rent object.
 */
internal object ApartmentJsonSerializer : JsonContentPolymorphicSerializer<Apartment>(Apartment::class) {

    /**
     * A non-object element makes jsonObject throw. A missing "type" gives null and falls to the
     * else branch.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Apartment> =
        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            // The match is on the exact enum name, case included; for example, "type":
            // "SECONDARY_MARKET" selects the resale serializer.
            ApartmentType.PRIMARY_MARKET.name -> PrimaryMarketApartment.serializer()
            ApartmentType.SECONDARY_MARKET.name -> SecondaryMarketApartment.serializer()
            else -> throw SerializationException("Apartment of unknown type: $element")
        }
}
