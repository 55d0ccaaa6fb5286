/*
 * Converts apartment houses and their variants between domain models and rows. Int fields widen to
 * Long for storage and narrow back with toInt. A null floor count or deadline stays null both
 * ways. Reading a variant rebuilds a DbApartmentHouse from the joined columns and passes it
 * through toApartmentHouse, so houses read alone or inside a variant convert the same way.
 */
package com.jalvomex.sdk.database.adapter.apartment

import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.apartment.ApartmentHouseVariant
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouse
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouseVariant
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouseVariantWithHouse

/**
 * Every field maps one to one; only the numeric ones change type.
 */
fun ApartmentHouse.toDbApartmentHouse(): DbApartmentHouse {
    return DbApartmentHouse(
        apartmentHouseId = id.toLong(),
        name = name,
        constructionStatus = constructionStatus,
        developerOffer = developerOffer,
        floorCount = floorCount?.toLong(),
        deadline = deadline?.toLong(),
        deadlineIso = deadlineIso,
    )
}

/**
 * toInt keeps the low 32 bits, so values written from Int come back unchanged.
 */
fun DbApartmentHouse.toApartmentHouse(): ApartmentHouse {
    return ApartmentHouse(
        id = apartmentHouseId.toInt(),
        name = name,
        constructionStatus = constructionStatus,
        developerOffer = developerOffer,
        floorCount = floorCount?.toInt(),
        deadline = deadline?.toInt(),
        deadlineIso = deadlineIso,
    )
}

/**
 * The variant of the layout [layoutId] in this variant's house.
 */
fun ApartmentHouseVariant.toDbApartmentHouseVariant(layoutId: Int): DbApartmentHouseVariant {
    // Only the house's id is kept. The house needs its own row, because variants are read back
    // through an inner join with DbApartmentHouse.
    return DbApartmentHouseVariant(
        layoutId = layoutId.toLong(),
        houseId = house.id.toLong(),
        floorNumbers = apartmentNumbers,
    )
}

/**
 * The joined row carries the house's columns flat; they are packed back into a DbApartmentHouse
 * before conversion.
 */
fun DbApartmentHouseVariantWithHouse.toApartmentHouseVariant(): ApartmentHouseVariant {
    return ApartmentHouseVariant(
        house = DbApartmentHouse(
            apartmentHouseId = apartmentHouseId,
            name = name,
            constructionStatus = constructionStatus,
            developerOffer = developerOffer,
            floorCount = floorCount,
            deadline = deadline,
            deadlineIso = deadlineIso,
        ).toApartmentHouse(),
        apartmentNumbers = floorNumbers,
    )
}
