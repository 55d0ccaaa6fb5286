/*
 * Reads apartments from the country SQLDelight database together with their related rows, and
 * writes them back. getApartment loads one apartment row, then fetches each related row with its
 * own query, choosing which ones by the apartment's type. getApartments does the same for a whole
 * list: it gathers the ids, runs one batch query per related table and matches the rows in memory
 * before passing each apartment to a caller-supplied mapper. Both read paths fill a
 * DbApartmentAdapterData that the adapter functions turn into domain values. upsertApartment is an
 * extension on TransactionWithoutReturn, so callers need a transaction receiver; it writes the
 * base row and its state first, then the type-specific rows.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.sdk.database.adapter.toImage
import com.jalvomex.sdk.database.adapter.toImages as toBuildingImages
import com.jalvomex.sdk.database.adapter.apartment.toApartmentBuilding
import com.jalvomex.sdk.database.adapter.apartment.toApartmentHouse
import com.jalvomex.sdk.database.adapter.apartment.toApartmentHouseVariant
import com.jalvomex.sdk.database.adapter.apartment.toDbApartmentHouse
import com.jalvomex.sdk.database.adapter.apartment.toDbApartmentHouseVariant
import com.jalvomex.sdk.database.adapter.apartment.toApartment
import com.jalvomex.sdk.database.adapter.apartment.toDbApartment
import com.jalvomex.sdk.database.adapter.apartment.toDbPrimaryMarketApartment
import com.jalvomex.sdk.database.adapter.apartment.toDbSecondaryMarketApartment
import com.jalvomex.sdk.database.adapter.apartment.toDbUnitType
import com.jalvomex.sdk.database.adapter.apartment.toImages
import com.jalvomex.sdk.database.adapter.apartment.toUnitType
import com.jalvomex.sdk.database.adapter.apartment.DbApartmentAdapterData
import com.jalvomex.sdk.database.country.DbImageWithSources
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.country.apartment.DbApartmentBuilding
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouse
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouseVariantWithHouse
import com.jalvomex.sdk.database.country.apartment.DbApartmentState
import com.jalvomex.sdk.database.country.apartment.DbJoinedApartment
import com.jalvomex.sdk.database.country.apartment.DbSecondaryMarketApartmentImageWithSources
import com.jalvomex.sdk.database.country.apartment.DbUnitType
import kotlinx.serialization.json.Json
import java.util.Date

internal object ApartmentsDatabaseHelper {

    /**
     * Returns null when no apartment row has this id; defaultCurrency and currentDate are only
     * forwarded to toApartment.
     */
    fun getApartment(
        apartmentId: ApartmentId,
        defaultCurrency: Currency,
        currentDate: Date,
        json: Json,
        database: JalvomexCountryDatabase,
    ): Apartment? {
        val dbApartment = database.apartmentQueries.getApartmentById(apartmentId)
            .executeAsOneOrNull() ?: return null

        // These are declared without values, so each branch of the when below must assign all six
        // before they are read.
        val dbUnitType: DbUnitType?
        val dbHouseVariants: List<DbApartmentHouseVariantWithHouse>?
        val dbApartmentBuilding: DbApartmentBuilding?
        val dbApartmentHouse: DbApartmentHouse?
        val dbImages: List<DbImageWithSources>?
        val dbSecondaryMarketApartmentImages: List<DbSecondaryMarketApartmentImageWithSources>?
        when (dbApartment.type) {
            // Primary-market apartments carry a building, a unit type, house variants and a layout
            // image, but no house and no per-apartment image list.
            ApartmentType.PRIMARY_MARKET -> {
                // Each lookup runs only when its id column is non-null; otherwise the value stays
                // null and the matching adapter field is null too.
                dbApartmentBuilding = dbApartment.primaryMarketApartmentBuildingId
                    ?.let { buildingId -> database.apartmentBuildingQueries.getApartmentBuilding(buildingId).executeAsOneOrNull() }
                dbApartmentHouse = null
                dbSecondaryMarketApartmentImages = null
                dbUnitType = dbApartment.primaryMarketApartmentUnitTypeId
                    ?.let { unitTypeId -> database.unitTypeQueries.getUnitType(unitTypeId).executeAsOneOrNull() }
                // Variants are looked up by layout id, not by apartment id, so apartments sharing
                // a layout get the same variants.
                dbHouseVariants = dbApartment.primaryMarketApartmentLayoutId
                    ?.let { layoutId -> database.apartmentHouseVariantQueries.getApartmentHouseVariants(layoutId).executeAsList() }
                // One image id can yield several rows of DbImageWithSources, which toImage
                // collapses into a single layout image below.
                dbImages = dbApartment.primaryMarketApartmentImageId
                    ?.let { imageId -> database.imageQueries.getImage(imageId).executeAsList() }
            }
            // Secondary-market apartments carry a building, an optional house and their own image
            // list, keyed by the secondary-market apartment id.
            ApartmentType.SECONDARY_MARKET -> {
                dbApartmentBuilding = dbApartment.secondaryMarketApartmentBuildingId
                    ?.let { buildingId -> database.apartmentBuildingQueries.getApartmentBuilding(buildingId).executeAsOneOrNull() }
                dbApartmentHouse = dbApartment.secondaryMarketApartmentHouseId
                    ?.let { houseId -> database.apartmentHouseQueries.getApartmentHouse(houseId).executeAsOneOrNull() }
                dbSecondaryMarketApartmentImages = dbApartment.secondaryMarketApartmentId
                    ?.let { apartmentId -> database.secondaryMarketApartmentImageQueries.getSecondaryMarketApartmentImages(apartmentId).executeAsList() }
                dbHouseVariants = null
                dbImages = null
                dbUnitType = null
            }
        }

        val adapterData = DbApartmentAdapterData(
            apartmentBuilding = dbApartmentBuilding?.let {
                // Building images need one more query, run only when a building row was found.
                it.toApartmentBuilding(
                    json,
                    database.buildingImageQueries.getBuildingImages(it.apartmentBuildingId)
                        .executeAsList()
                        .toBuildingImages()
                )
            },
            apartmentHouse = dbApartmentHouse?.toApartmentHouse(),
            unitType = dbUnitType?.toUnitType(),
            layoutImage = dbImages?.toImage(),
            houseVariants = dbHouseVariants?.map(DbApartmentHouseVariantWithHouse::toApartmentHouseVariant),
            secondaryMarketApartmentImages = dbSecondaryMarketApartmentImages?.toImages(),
        )
        // The adapter data holds only the related values; the apartment's own fields still come
        // from dbApartment.
        return dbApartment.toApartment(adapterData, defaultCurrency, currentDate)
    }

    /**
     * The number of queries stays fixed at seven whatever the list size: for 50 apartments that is
     * 7 queries rather than several per apartment. The mapper picks the result type and receives
     * the raw joined row.
     */
    fun <T> getApartments(
        dbApartments: List<DbJoinedApartment>,
        defaultCurrency: Currency,
        currentDate: Date,
        json: Json,
        database: JalvomexCountryDatabase,
        mapToDomain: (DbJoinedApartment, DbApartmentAdapterData, Currency, Date) -> T,
    ): List<T> {
        // Related rows are loaded for all apartments at once and matched per apartment below.
        val buildingIds = dbApartments.mapNotNull {
            // The primary-market building id wins when non-null, otherwise the secondary one is
            // used. Ids are not deduplicated, so shared buildings appear more than once in the
            // list.
            it.primaryMarketApartmentBuildingId ?: it.secondaryMarketApartmentBuildingId
        }
        val apartmentHouseIds = dbApartments.mapNotNull {
            it.secondaryMarketApartmentHouseId
        }
        val unitTypeIds = dbApartments.mapNotNull {
            it.primaryMarketApartmentUnitTypeId
        }
        val secondaryMarketApartmentIds = dbApartments.mapNotNull {
            it.secondaryMarketApartmentId
        }
        val houseVariantIds = dbApartments.mapNotNull {
            it.primaryMarketApartmentLayoutId
        }
        val imageIds = dbApartments.mapNotNull {
            it.primaryMarketApartmentImageId
        }

        val dbBuildings = database.apartmentBuildingQueries
            .getApartmentBuildings(buildingIds)
            .executeAsList()
        // Images for every collected building are loaded at once and split per building when the
        // adapter data is built.
        val dbBuildingImages = database.buildingImageQueries
            .getBuildingsImages(buildingIds)
            .executeAsList()
        val dbHouses = database.apartmentHouseQueries
            .getApartmentHouses(apartmentHouseIds)
            .executeAsList()
        val allDbHouseVariants = database.apartmentHouseVariantQueries
            .getApartmentsHouseVariants(houseVariantIds)
            .executeAsList()
        val dbUnitTypes = database.unitTypeQueries
            .getUnitTypes(unitTypeIds)
            .executeAsList()
        val allDbSecondaryMarketApartmentImages = database.secondaryMarketApartmentImageQueries
            .getSecondaryMarketApartmentsImages(secondaryMarketApartmentIds)
            .executeAsList()
        val allDbImages = database.imageQueries
            .getImages(imageIds)
            .executeAsList()

        // Matching uses linear scans of the loaded lists, so the work grows with the number of
        // apartments times the number of related rows.
        return dbApartments.map { dbApartment ->
            val dbUnitType: DbUnitType?
            val dbHouseVariants: List<DbApartmentHouseVariantWithHouse>?
            val dbApartmentBuilding: DbApartmentBuilding?
            val dbApartmentHouse: DbApartmentHouse?
            val dbImages: List<DbImageWithSources>?
            val dbSecondaryMarketApartmentImages: List<DbSecondaryMarketApartmentImageWithSources>?

            when (dbApartment.type) {
                ApartmentType.PRIMARY_MARKET -> {
                    // firstOrNull yields null when the id column is null or no loaded row matches,
                    // because a null id never equals a row's key.
                    dbApartmentBuilding =
                        dbBuildings.firstOrNull { it.apartmentBuildingId == dbApartment.primaryMarketApartmentBuildingId }
                    dbApartmentHouse = null
                    dbSecondaryMarketApartmentImages = null
                    dbUnitType =
                        dbUnitTypes.firstOrNull { it.unitTypeId == dbApartment.primaryMarketApartmentUnitTypeId }
                    // filter keeps every variant of the layout, mirroring the per-layout query in
                    // getApartment.
                    dbHouseVariants = dbApartment.primaryMarketApartmentLayoutId?.let { layoutId ->
                        allDbHouseVariants.filter {
                            it.layoutId == layoutId
                        }
                    }
                    dbImages = dbApartment.primaryMarketApartmentImageId?.let { imageId ->
                        allDbImages.filter {
                            it.imageId == imageId
                        }
                    }
                    Unit
                }
                // The branch mirrors the secondary-market case of getApartment, with lookups in
                // the preloaded lists instead of queries.
                ApartmentType.SECONDARY_MARKET -> {
                    dbApartmentBuilding =
                        dbBuildings.firstOrNull { it.apartmentBuildingId == dbApartment.secondaryMarketApartmentBuildingId }
                    dbApartmentHouse =
                        dbHouses.firstOrNull { it.apartmentHouseId == dbApartment.secondaryMarketApartmentHouseId }
                    dbSecondaryMarketApartmentImages =
                        dbApartment.secondaryMarketApartmentId?.let { secondaryMarketApartmentId ->
                            allDbSecondaryMarketApartmentImages.filter {
                                it.secondaryMarketApartmentId == secondaryMarketApartmentId
                            }
                        }
                    dbHouseVariants = null
                    dbUnitType = null
                    dbImages = null
                    Unit
                }
            }

            // Unlike getApartment, building images come from the preloaded list filtered by
            // building id, so no query runs per apartment here.
            val apartmentAdapterData = DbApartmentAdapterData(
                apartmentBuilding = dbApartmentBuilding?.let {
                    it.toApartmentBuilding(
                        json,
                        dbBuildingImages
                            .filter { image -> image.buildingId == it.apartmentBuildingId }
                            .toBuildingImages()
                    )
                },
                apartmentHouse = dbApartmentHouse?.toApartmentHouse(),
                unitType = dbUnitType?.toUnitType(),
                houseVariants = dbHouseVariants?.map(DbApartmentHouseVariantWithHouse::toApartmentHouseVariant),
                secondaryMarketApartmentImages = dbSecondaryMarketApartmentImages?.toImages(),
                layoutImage = dbImages?.toImage(),
            )
            mapToDomain(dbApartment, apartmentAdapterData, defaultCurrency, currentDate)
        }
    }

    fun TransactionWithoutReturn.upsertApartment(
        apartment: Apartment,
        updateDate: Date,
        json: Json,
        database: JalvomexCountryDatabase,
    ) {
        // The base apartment row is written before its state and before the type-specific rows.
        database.apartmentQueries.upsertApartment(apartment.toDbApartment())
        val existingDbApartmentState = database.apartmentQueries.getApartmentStateById(apartment.id).executeAsOneOrNull()

        // An existing state keeps all its other fields and only gets the new updateDate; a first
        // write creates the state with false and null for the other two fields.
        val apartmentState = existingDbApartmentState?.copy(updateDate = updateDate) ?: DbApartmentState(
            apartment.id,
            false,
            updateDate,
            null,
        )
        database.apartmentQueries.upsertApartmentState(apartmentState)

        // Related rows are written before the type-specific apartment row that refers to them.
        when (apartment) {
            is PrimaryMarketApartment -> {
                val dbApartment = apartment.toDbPrimaryMarketApartment()
                val dbUnitType = apartment.unitType?.toDbUnitType()
                val dbApartmentBuilding = apartment.building
                // These are domain values despite the db prefix; the helpers convert them
                // themselves.
                val dbImage = apartment.image

                with(ImagesDatabaseHelper) { upsertImage(dbImage, database) }
                with(BuildingsDatabaseHelper) { upsertApartmentBuilding(dbApartmentBuilding, json, database) }
                // A null unit type writes nothing.
                dbUnitType?.let { database.unitTypeQueries.insertUnitType(it) }
                apartment.houseVariants.forEach {
                    val dbHouse = it.house.toDbApartmentHouse()
                    // Each variant is stored under the apartment's layoutId, the same key
                    // getApartment and getApartments use to read variants back.
                    val dbHouseVariant = it.toDbApartmentHouseVariant(apartment.layoutId)

                    // The house is inserted before the variant that belongs to it.
                    database.apartmentHouseQueries.insertApartmentHouse(dbHouse)
                    database.apartmentHouseVariantQueries.insertApartmentHouseVariant(dbHouseVariant)
                }

                database.primaryMarketApartmentQueries.insertPrimaryMarketApartment(dbApartment)
            }
            is SecondaryMarketApartment -> {
                val dbApartment = apartment.toDbSecondaryMarketApartment()
                val dbApartmentBuilding = apartment.building
                val dbApartmentHouse = apartment.house?.toDbApartmentHouse()

                // Existing image links for this realtyId are deleted first, so images no longer on
                // the apartment do not stay linked. For example, with 3 stored links and 2 current
                // images, all 3 links are removed and 2 are inserted below. The image rows
                // themselves are not deleted.
                database.secondaryMarketApartmentImageQueries.deleteSecondaryMarketApartmentImages(apartment.realtyId)
                // Image rows are upserted before the link rows that refer to them by id.
                apartment.images.forEach { dbImage -> with(ImagesDatabaseHelper) { upsertImage(dbImage, database) } }
                // The building and the house are optional here, and each is written only when
                // present.
                dbApartmentBuilding?.let {
                    with(BuildingsDatabaseHelper) { upsertApartmentBuilding(it, json, database) }
                }
                dbApartmentHouse?.let { database.apartmentHouseQueries.insertApartmentHouse(it) }

                database.secondaryMarketApartmentQueries.insertSecondaryMarketApartment(dbApartment)
                // Links are keyed by realtyId, and images are linked in list order after the
                // apartment row exists.
                apartment.images.forEach { dbImage ->
                    database.secondaryMarketApartmentImageQueries.insertSecondaryMarketApartmentImage(
                        id = null, 
                        secondaryMarketApartmentId = apartment.realtyId, 
                        imageId = dbImage.id,
                    )
                }
            }
        }
    }
}
