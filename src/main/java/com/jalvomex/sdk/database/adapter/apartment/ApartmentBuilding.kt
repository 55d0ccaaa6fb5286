/*
 * Converts apartment buildings between the domain model and the DbApartmentBuilding row. The
 * developer list is written as JSON with the caller's Json instance. Images are not part of the
 * row, so reading needs them passed in.
 */
package com.jalvomex.sdk.database.adapter.apartment

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.sdk.database.country.apartment.DbApartmentBuilding
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Shared by encoding and decoding, so both read and write the same JSON list shape.
 */
private val developersSerializer = ListSerializer(BaseDeveloper.serializer())

/**
 * The developers are kept as JSON; the images come from their own table.
 */
fun ApartmentBuilding.toDbApartmentBuilding(json: Json): DbApartmentBuilding {
    // Ids widen from Int to Long here and come back with toInt. The images are dropped.
    return DbApartmentBuilding(
        apartmentBuildingId = id.toLong(),
        name = name,
        addressText = addressText,
        developers = json.encodeToString(developersSerializer, developers),
    )
}

/**
 * Use the same Json configuration that encoded the developers; a mismatched shape makes
 * decodeFromString throw.
 */
fun DbApartmentBuilding.toApartmentBuilding(json: Json, images: List<Image>): ApartmentBuilding {
    return ApartmentBuilding(
        id = apartmentBuildingId.toInt(),
        name = name,
        addressText = addressText,
        images = images,
        developers = json.decodeFromString(developersSerializer, developers),
    )
}
