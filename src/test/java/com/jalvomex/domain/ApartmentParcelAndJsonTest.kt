/*
 * Checks that apartment models keep their fields through an Android Parcel, that a user's listing
 * converts to an apartment, and that listing details decode from server JSON. Robolectric supplies
 * a working Parcel on the JVM. The plain Application class keeps the app's own startup out of the
 * tests.
 */
package com.jalvomex.domain

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import com.jalvomex.domain.mock.ApartmentMock
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtySellerType
import java.util.Date
import kz.fenvivik.flatfy.ui.common.extensions.toSecondaryMarketApartment
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApartmentParcelAndJsonTest {

    /**
     * Writes the value, rewinds and reads it back through creator, the way the system passes a
     * Parcelable.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Without rewinding, reading would start after the written data.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // Recycled in finally, so the Parcel is released even when reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun apartmentsSurviveAParcelWithNullsAndLists() {
        val primary = ApartmentMock.primaryMarketApartment
        assertEquals(primary, roundTrip(primary, PrimaryMarketApartment.CREATOR))
        // Null price, area and unit type, plus an empty list, must read back as nulls and an empty
        // list.
        val noPrice = primary.copy(minPrice = null, area = null, unitType = null, houseVariants = emptyList())
        assertEquals(noPrice, roundTrip(noPrice, PrimaryMarketApartment.CREATOR))

        // A listing with no building, a null floor and a set osmHouseId.
        val secondary = ApartmentMock.secondaryMarketApartmentWithoutBuilding.copy(floorNumber = null, osmHouseId = 42L)
        val read = roundTrip(secondary, SecondaryMarketApartment.CREATOR)
        assertEquals(secondary, read)
        assertEquals(42L, read.osmHouseId)
    }

    @Test
    fun aUsersListingBecomesTheApartmentItDescribes() {
        // Only the fields this test needs are given; the rest keep their defaults.
        val form = RealtyForm(
            realtyId = 3009, objectOfferType = ObjectOfferType.SALE, price = 25_000_000, currency = Currency.KZT,
            roomCount = 1, propertyType = PropertyType.STUDIO, createDate = Date(0), updateDate = Date(0), houseId = 900001L,
        )
        val apartment = form.toSecondaryMarketApartment()
        // The room count and the property type pass through the conversion unchanged.
        assertEquals(1, apartment.roomCount)
        assertEquals(PropertyType.STUDIO, apartment.propertyType)
    }

    @Test
    fun secondaryDetailsReadFromServerJson() {
        // ignoreUnknownKeys lets the unknown "extra" key pass instead of failing the decode.
        val json = Json { ignoreUnknownKeys = true }
        val details = json.decodeFromString(
            SecondaryMarketApartmentDetails.serializer(),
            """
            {"secondary_market_object_id":7,"object_offer_type":"AUCTION",
             "price_with_currency":{"value":55000,"currency":"USD"},"area":48.5,"floor_number":3,
             "address":"Abay 10","description":"Bright <b>flat</b>\nNear the park\n\n","images":[],
             "create_time":"2024-05-01T08:00:00Z","building":null,"house":null,
             "property_type":"FLAT","room_count":2,"phone_number":"+77010000000",
             "attributes":[{"name":"Ceiling","value":"3 m"}],
             "seller":{"name":"Aigul","role":"BROKER"},"coordinates":[76.9,43.2],"extra":1}
            """.trimIndent()
        )
        // The unknown offer type AUCTION falls back to UNKNOWN instead of failing, and the seller
        // role BROKER does the same below.
        assertEquals(ObjectOfferType.UNKNOWN, details.offerType)
        assertEquals(PropertyType.FLAT, details.propertyType)
        assertEquals(RealtySellerType.UNKNOWN, details.seller.role)
        // HTML tags are stripped and trailing blank lines dropped, while the inner line break
        // stays.
        assertEquals("Bright flat\nNear the park", details.description.toString())
        // The single phone_number becomes a one-item list.
        assertEquals(listOf("+77010000000"), details.leadPhones)
        assertFalse(details.isLeadMessageAvailable)
        // Coordinates are read as [longitude, latitude], so the second number becomes lat.
        assertEquals(43.2, details.coordinates!!.lat, 0.0)
        // The id comes from secondary_market_object_id, wrapped in an id type.
        assertEquals(7, details.id.id)
    }
}
