/*
 * Holds the full details of a secondary-market listing and decodes them from JSON, with custom
 * serializers for the offer type, property type, styled description, ISO date and coordinates. The
 * class implements LeadContext and ApartmentDetails through values derived once from its
 * constructor properties: an id, a single lead phone and fixed availability flags. A secondary
 * constructor combines a SecondaryMarketApartment summary with the detail-only fields the caller
 * supplies.
 */
package com.jalvomex.domain.model.apartment.details

import android.text.SpannableStringBuilder
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectOfferTypeFallbackSerializer
import com.jalvomex.domain.model.PriceWithCurrency
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.PropertyTypeFallbackSerializer
import com.jalvomex.domain.model.StyledSpannableStringWithNewLinesSerializer
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentSeller
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import com.jalvomex.domain.model.lead.LeadContext
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.LngLatSerializer

/**
 * Properties without SerialName use their own names as JSON keys. Only osmHouseId has a default,
 * so it alone may be missing from the input; every other key must be present, and nullable ones
 * may be null.
 */
@Serializable
data class SecondaryMarketApartmentDetails(
    @SerialName("secondary_market_object_id")
    val realtyId: Int,
    @SerialName("object_offer_type")
    @Serializable(with = ObjectOfferTypeFallbackSerializer::class)
    val offerType: ObjectOfferType,
    @SerialName("price_with_currency") val price: PriceWithCurrency,
    val area: Double,
    @SerialName("floor_number") val floorNumber: Int?,
    val address: String?,
    @Serializable(with = StyledSpannableStringWithNewLinesSerializer::class)
    val description: SpannableStringBuilder?,
    val images: List<Image>,
    @SerialName("create_time")
    @Serializable(with = IsoDateTimeSerializer::class)
    val createTime: Date,
    val building: ApartmentBuilding?,
    val house: ApartmentHouse?,
    @SerialName("osm_house_id")
    val osmHouseId: Long? = null,
    @SerialName("property_type")
    @Serializable(with = PropertyTypeFallbackSerializer::class)
    val propertyType: PropertyType,
    @SerialName("room_count") val roomCount: Int?,
    @SerialName("phone_number")
    val phoneNumber: String,
    override val attributes: List<ApartmentAttribute>,
    val seller: ApartmentSeller,
    @Serializable(with = LngLatSerializer::class)
    val coordinates: LngLatDefinable?,
) : LeadContext, ApartmentDetails {

    /**
     * These Transient values are never read from or written to JSON, so after decoding they come
     * from the initializers. For example, realtyId 42 gives ApartmentId(42, SECONDARY_MARKET).
     */
    @Transient
    override val id: ApartmentId = ApartmentId(realtyId, ApartmentType.SECONDARY_MARKET)
    /**
     * Calls and sharing are always enabled, while messages and WhatsApp are always disabled,
     * whatever data the listing holds.
     */
    @Transient
    override val isLeadPhoneCallAvailable: Boolean = true
    /**
     * Always a one-element list, because phoneNumber is non-null; even an empty string still
     * yields one entry.
     */
    @Transient
    override val leadPhones: List<String> = listOf(phoneNumber)
    @Transient
    override val isLeadMessageAvailable: Boolean = false
    @Transient
    override val isLeadWhatsAppAvailable: Boolean = false
    @Transient
    override val isShareAvailable: Boolean = true

    /**
     * osmHouseId is not passed here, so objects built this way always take its null default, even
     * if the source apartment has a house.
     */
    constructor(
        apartment: SecondaryMarketApartment,
        description: SpannableStringBuilder?,
        phoneNumber: String,
        attributes: List<ApartmentAttribute>,
        seller: ApartmentSeller,
        coordinates: LngLatDefinable?,
    ) : this(
        realtyId = apartment.realtyId,
        offerType = apartment.offerType,
        price = apartment.price,
        area = apartment.area,
        floorNumber = apartment.floorNumber,
        address = apartment.address,
        description = description,
        images = apartment.images,
        createTime = apartment.createTime,
        building = apartment.building,
        house = apartment.house,
        propertyType = apartment.propertyType,
        roomCount = apartment.roomCount,
        phoneNumber = phoneNumber,
        attributes = attributes,
        seller = seller,
        coordinates = coordinates,
    )
}
