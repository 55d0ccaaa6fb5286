/*
 * Builds fixed apartment samples for both market types out of the other mock objects. The
 * primary-market sample lists two house variants with their apartment numbers. The
 * secondary-market sample is then copied into a variant with no building, and all three go into
 * one list. The copy and the list read properties declared above them, so declaration order
 * matters.
 */
package com.jalvomex.domain.mock

import android.text.SpannableStringBuilder

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PriceWithCurrency
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.SpannableString
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentHouseVariant
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.apartment.toApartmentBuilding
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.date.DateUtils

object ApartmentMock {
    /**
     * Apartment numbers mix digits and letters and are kept unsorted, exactly as listed; the two
     * houses share some numbers, such as "1", "2" and "5".
     */
    val primaryMarketApartment = PrimaryMarketApartment(
        layoutId = 76475,
        type = ApartmentType.PRIMARY_MARKET,
        minPrice = 100_000,
        area = 100.0,
        unitType = UnitTypeMock.oneRoom,
        image = ImageMock.layoutImage,
        building = BuildingMock.building.toApartmentBuilding(),
        houseVariants = listOf(
            ApartmentHouseVariant(
                house = ApartmentHouseMock.house1,
                apartmentNumbers = listOf(
                    "12", "1", "2", "A", "P", "3", "10", "5", "S", "11", "6"
                )
            ),
            ApartmentHouseVariant(
                house = ApartmentHouseMock.house2,
                apartmentNumbers = listOf(
                    "1", "2", "4", "5", "9"
                )
            )
        )
    )

    /**
     * Unlike the primary-market mock, price carries a currency. descriptionUpdatedAt comes from
     * DateUtils.now, so it differs between runs.
     */
    val secondaryMarketApartment = SecondaryMarketApartment(
        realtyId = 1,
        type = ApartmentType.SECONDARY_MARKET,
        offerType = ObjectOfferType.SALE,
        price = PriceWithCurrency(100_000L, Currency.USD),
        area = 100.0,
        roomCount = 12,
        address = null,
        images = listOf(ImageMock.layoutImage, ImageMock.generateImage("layout")),
        createTime = DateUtils.now,
        building = BuildingMock.building.toApartmentBuilding(),
        house = ApartmentHouseMock.house3,
        propertyType = PropertyType.FLAT,
        floorNumber = 2
    )

    /**
     * The value from the model's SpannableString call is held as a SpannableStringBuilder, apart
     * from the apartment objects.
     */
    val secondaryMarketApartmentDescription: SpannableStringBuilder = SpannableString("Description text")

    /**
     * All other fields, createTime included, come from secondaryMarketApartment, so only realtyId
     * 2, a plain address and the null building differ.
     */
    val secondaryMarketApartmentWithoutBuilding = secondaryMarketApartment.copy(
        realtyId = 2,
        address = "Realty address",
        building = null
    )

    /**
     * This reads the three properties above, so it must stay after them; the order is primary,
     * secondary, then the one without a building.
     */
    val apartments: List<Apartment> = listOf(
        primaryMarketApartment,
        secondaryMarketApartment,
        secondaryMarketApartmentWithoutBuilding
    )
}
