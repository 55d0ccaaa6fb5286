/*
 * Writes an apartment building and its images inside a transaction the caller already holds. The
 * building's old image links are deleted before the current ones are inserted, so a repeated write
 * does not duplicate links, and a building whose image list shrank or emptied keeps only the
 * current ones. Each image row and its sources are written through ImagesDatabaseHelper before its
 * link.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.sdk.database.adapter.apartment.toDbApartmentBuilding
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import kotlinx.serialization.json.Json

internal object BuildingsDatabaseHelper {

    /**
     * Writes the building row, its images, and links to those images in the building's order,
     * replacing the links written before.
     */
    fun TransactionWithoutReturn.upsertApartmentBuilding(
        building: ApartmentBuilding,
        json: Json,
        database: JalvomexCountryDatabase,
    ) {
        val buildingId = building.id.toLong()
        database.apartmentBuildingQueries.upsertApartmentBuilding(building.toDbApartmentBuilding(json))
        database.buildingImageQueries.deleteBuildingImages(buildingId)
        building.images.forEach { image ->
            with(ImagesDatabaseHelper) { upsertImage(image, database) }
            database.buildingImageQueries.insertBuildingImage(
                id = null,
                buildingId = buildingId,
                imageId = image.id.toLong(),
            )
        }
    }
}
