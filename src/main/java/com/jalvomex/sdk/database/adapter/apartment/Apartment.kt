/*
 * Converts apartment records between database rows and domain models in both directions. When
 * reading, a joined apartment row and separately loaded related objects in DbApartmentAdapterData
 * are merged into a primary or secondary market apartment, chosen by the row's type. If a required
 * field is null, reading throws DatabaseError. When writing, an apartment is split into a base row
 * holding only its id and type, plus one row specific to its market type. Unit types are mapped in
 * both directions, and secondary market image source rows are grouped into images.
 */
package com.jalvomex.sdk.database.adapter.apartment

import com.jalvomex.domain.error.DatabaseError
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.PriceWithCurrency
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.layout.UnitType
import com.jalvomex.sdk.database.adapter.toImage
import com.jalvomex.sdk.database.country.DbImageWithSources
import com.jalvomex.sdk.database.country.apartment.DbApartment
import com.jalvomex.sdk.database.country.apartment.DbJoinedApartment
import com.jalvomex.sdk.database.country.apartment.DbPrimaryMarketApartment
import com.jalvomex.sdk.database.country.apartment.DbSecondaryMarketApartment
import com.jalvomex.sdk.database.country.apartment.DbSecondaryMarketApartmentImageWithSources
import com.jalvomex.sdk.database.country.apartment.DbUnitType

import java.util.Date

//region DbJoinedApartment

internal fun throwRequiredApartmentFieldException(
    name: String,
    dbObject: DbJoinedApartment
): Nothing {
    // The Nothing return type lets callers put this call on the right of ?:, so the value on the
    // left is treated as non-null. The message includes the whole row's string form.
    throw DatabaseError(IllegalStateException("$name field required DbJoinedApartment for type $dbObject"))
}

/**
 * Market-specific fields are not stored here; toDbPrimaryMarketApartment and
 * toDbSecondaryMarketApartment write them.
 */
fun Apartment.toDbApartment(): DbApartment {
    return DbApartment(
        apartmentId = this.id,
        type = this.type
    )
}

internal fun DbJoinedApartment.toApartment(
    data: DbApartmentAdapterData,
    defaultCurrency: Currency,
    currentDate: Date
): Apartment {
    // The when is used as the return value, so it must cover every ApartmentType.
    return when (type) {
        // A primary market apartment needs a layout id, a layout image, a building and house
        // variants. Price, area and unit type may be null. Long columns are narrowed with toInt,
        // which wraps values outside the Int range.
        ApartmentType.PRIMARY_MARKET -> PrimaryMarketApartment(
            layoutId = primaryMarketApartmentLayoutId?.toInt()
                ?: throwRequiredApartmentFieldException(
                    "primaryMarketApartmentLayoutId",
                    this
                ),
            type = type,
            minPrice = primaryMarketApartmentPrice?.toInt(),
            area = primaryMarketApartmentArea,
            unitType = data.unitType,
            image = data.layoutImage ?: throwRequiredApartmentFieldException(
                "layoutImage",
                this
            ),
            building = data.apartmentBuilding ?: throwRequiredApartmentFieldException(
                "building",
                this
            ),
            houseVariants = data.houseVariants ?: throwRequiredApartmentFieldException(
                "houseVariants",
                this
            ),
        )
        // A secondary market apartment needs its id, offer type, price, area, images, create time
        // and property type. A null currency falls back to defaultCurrency. Unlike the primary
        // branch, building and house may stay null.
        ApartmentType.SECONDARY_MARKET -> SecondaryMarketApartment(
            realtyId = secondaryMarketApartmentId?.toInt()
                ?: throwRequiredApartmentFieldException(
                    "secondaryMarketApartmentId",
                    this
                ),
            type = type,
            offerType = secondaryMarketApartmentOfferType ?: throwRequiredApartmentFieldException(
                "secondaryMarketApartmentOfferType",
                this
            ),
            price = PriceWithCurrency(
                value = secondaryMarketApartmentPrice ?: throwRequiredApartmentFieldException(
                    "secondaryMarketApartmentPrice",
                    this
                ),
                currency = secondaryMarketApartmentPriceCurrency ?: defaultCurrency
            ),
            area = secondaryMarketApartmentArea ?: throwRequiredApartmentFieldException(
                "secondaryMarketApartmentArea",
                this
            ),
            floorNumber = secondaryMarketApartmentFloorNumber?.toInt(),
            address = secondaryMarketApartmentAddress,
            images = data.secondaryMarketApartmentImages ?: throwRequiredApartmentFieldException(
                "images",
                this
            ),
            createTime = secondaryMarketApartmentCreateTime ?: throwRequiredApartmentFieldException(
                "secondaryMarketApartmentCreateTime",
                this
            ),
            building = data.apartmentBuilding,
            house = data.apartmentHouse,
            propertyType = secondaryMarketApartmentPropertyType
                ?: throwRequiredApartmentFieldException(
                    "secondaryMarketApartmentPropertyType",
                    this
                ),
            roomCount = secondaryMarketApartmentRoomCount?.toInt()
        )
    }
}

internal fun DbJoinedApartment.toFavoriteApartment(
    data: DbApartmentAdapterData,
    defaultCurrency: Currency,
    currentDate: Date
): Favorite<Apartment> {
    // If the row has no addToFavoriteDate, currentDate is used. Any DatabaseError thrown by
    // toApartment propagates to the caller.
    return Favorite(
        objectType = toApartment(data, defaultCurrency, currentDate),
        addDate = addToFavoriteDate ?: currentDate
    )
}

//endregion


//region Primary market apartment

fun PrimaryMarketApartment.toDbPrimaryMarketApartment(): DbPrimaryMarketApartment {
    // The image, building and unit type are stored only by their ids, and house variants are not
    // written by this mapping.
    return DbPrimaryMarketApartment(
        layoutId = layoutId,
        apartmentId = id,
        layoutImageId = image.id,
        primaryMarketApartmentPrice = minPrice?.toLong(),
        primaryMarketApartmentArea = area,
        primaryMarketApartmentBuildingId = building.id,
        primaryMarketApartmentUnitTypeId = unitType?.id,
    )
}

//endregion


//region Secondary market apartment

fun SecondaryMarketApartment.toDbSecondaryMarketApartment(): DbSecondaryMarketApartment {
    // The arguments are positional, so their order must match the DbSecondaryMarketApartment
    // constructor. Two slots get null, and images are not part of this row.
    return DbSecondaryMarketApartment(
        realtyId,
        id,
        price.value,
        area,
        floorNumber?.toLong(),
        null,
        address,
        createTime,
        building?.id,
        house?.id,
        null,
        offerType,
        price.currency,
        propertyType,
        roomCount?.toLong(),
    )
}

//endregion


//region Unit type

fun UnitType.toDbUnitType(): DbUnitType {
    // A null namePlural is stored as an empty string, so after a round trip through toUnitType it
    // comes back as an empty string rather than null.
    return DbUnitType(
        unitTypeId = id.toLong(),
        type = type,
        name = name,
        namePlural = namePlural.orEmpty(),
    )
}

fun DbUnitType.toUnitType(): UnitType {
    return UnitType(
        id = unitTypeId.toInt(),
        type = type,
        name = name,
        namePlural = namePlural,
    )
}

//endregion


//region Secondary image

internal fun DbSecondaryMarketApartmentImageWithSources.toDbImageWithSources(): DbImageWithSources {
    // The source row is reshaped into the shared image-with-sources type so the common toImage
    // mapping can be reused.
    return DbImageWithSources(
        imageId = imageId,
        imageSourceId = imageSourceId,
        width = width,
        height = height,
        url = url
    )
}

internal fun List<DbSecondaryMarketApartmentImageWithSources>.toImages(): List<Image> {
    // Produces one Image per distinct imageId, in the order each id first appears. For example,
    // rows with imageIds 7, 7 and 9 give two images, and the first has two sources. An empty list
    // gives an empty list.
    return map { it.toDbImageWithSources() }
        .groupBy { it.imageId }
        .map { (_, sources) -> sources.toImage() }
}

//endregion
