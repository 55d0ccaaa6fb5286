/*
 * Models a secondary-market apartment listing that can be decoded from JSON with
 * kotlinx.serialization and passed between Android components as a Parcelable. JSON decoding uses
 * fallback serializers for the offer and property types and an ISO serializer for the creation
 * date. The Parcel round trip depends on writeToParcel and Creator.createFromParcel handling the
 * same fields in the same order. Equality compares createTime by timestamp, and the hash leaves
 * createTime out, while id is rebuilt from realtyId and type.
 */
package com.jalvomex.domain.model.apartment

import android.os.Parcel
import android.os.Parcelable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectOfferTypeFallbackSerializer
import com.jalvomex.domain.model.PriceWithCurrency
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.PropertyTypeFallbackSerializer
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import com.jalvomex.domain.model.date.getTimestamp
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class SecondaryMarketApartment(
    @SerialName("secondary_market_object_id") public val realtyId: Int,
    override val type: ApartmentType,
    @Serializable(
        with = ObjectOfferTypeFallbackSerializer::class
    )
    @SerialName("object_offer_type") public val offerType: ObjectOfferType,
    @SerialName("price_with_currency") public val price: PriceWithCurrency,
    public val area: Double,
    @SerialName("floor_number") public val floorNumber: Int?,
    public val address: String?,
    public val images: List<Image>,
    @Serializable(IsoDateTimeSerializer::class)
    @SerialName("create_time") public val createTime: Date,
    public val building: ApartmentBuilding?,
    public val house: ApartmentHouse?,
    @SerialName("osm_house_id") public val osmHouseId: Long? = null,
    @Serializable(
        with = PropertyTypeFallbackSerializer::class
    )
    @SerialName("property_type") public val propertyType: PropertyType,
    @SerialName("room_count") public val roomCount: Int?
) : Apartment(), Parcelable {

    // Derived from realtyId and type, never serialized.
    @Transient
    override val id: ApartmentId = ApartmentId(realtyId, type)

    /**
     * The write order here is the Parcel format. createFromParcel must read the fields in exactly
     * this order, so a new field has to be added at the same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(realtyId)
        // Enums are written by constant name and read back with valueOf, which throws
        // IllegalArgumentException for a name that no longer exists.
        parcel.writeString(type.name)
        parcel.writeString(offerType.name)
        parcel.writeParcelable(price, flags)
        parcel.writeDouble(area)

        // A nullable number is stored as a presence flag followed by the value only when it is
        // present. For example, floor 5 is written as 1, 5, and null is written as a single 0.
        if (floorNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(floorNumber)
        }

        parcel.writeString(address)
        // The count goes first so the reader can build a list of exactly that many images.
        parcel.writeInt(images.size)
        images.forEach { parcel.writeParcelable(it, flags) }
        // The Date travels through Java serialization, and readSerializable casts it back.
        parcel.writeSerializable(createTime)
        // Null building or house values are passed to writeParcelable directly, and the reader's
        // nullable readParcelable accepts them back as null.
        parcel.writeParcelable(building, flags)
        parcel.writeParcelable(house, flags)

        if (osmHouseId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(osmHouseId)
        }

        parcel.writeString(propertyType.name)

        if (roomCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(roomCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The hash combines fields with the multiplier 31, and each null field contributes 0.
     * createTime is skipped, so two objects that equals treats as equal hash alike even when their
     * Date instances differ.
     */
    override fun hashCode(): Int {
        var result = realtyId
        result = 31 * result + type.hashCode()
        result = 31 * result + offerType.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + area.hashCode()
        result = 31 * result + (floorNumber ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + images.hashCode()
        result = 31 * result + (building?.hashCode() ?: 0)
        result = 31 * result + (house?.hashCode() ?: 0)
        result = 31 * result + (osmHouseId?.hashCode() ?: 0)
        result = 31 * result + propertyType.hashCode()
        result = 31 * result + (roomCount?.hashCode() ?: 0)
        return result
    }

    /**
     * equals checks every field in turn, but createTime is compared through getTimestamp instead
     * of Date equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SecondaryMarketApartment

        if (realtyId != other.realtyId) return false
        if (type != other.type) return false
        if (offerType != other.offerType) return false
        if (price != other.price) return false
        if (area != other.area) return false
        if (floorNumber != other.floorNumber) return false
        if (address != other.address) return false
        if (images != other.images) return false
        if (createTime.getTimestamp() != other.createTime.getTimestamp()) return false
        if (building != other.building) return false
        if (house != other.house) return false
        if (osmHouseId != other.osmHouseId) return false
        if (roomCount != other.roomCount) return false
        if (propertyType != other.propertyType) return false

        return true
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SecondaryMarketApartment> = Creator()
    }

    public class Creator : Parcelable.Creator<SecondaryMarketApartment> {

        /**
         * Each argument is read in writeToParcel's order. A !! throws NullPointerException if a
         * non-null field reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): SecondaryMarketApartment {
            return SecondaryMarketApartment(
                realtyId = parcel.readInt(),
                type = ApartmentType.valueOf(parcel.readString()!!),
                offerType = ObjectOfferType.valueOf(parcel.readString()!!),
                price = parcel.readParcelable(SecondaryMarketApartment::class.java.classLoader)!!,
                area = parcel.readDouble(),
                floorNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                address = parcel.readString(),
                images = List(parcel.readInt()) {
                    // This class's loader is used to instantiate the Parcelable image, price,
                    // building and house classes.
                    parcel.readParcelable(SecondaryMarketApartment::class.java.classLoader)!!
                },
                createTime = parcel.readSerializable() as Date,
                building = parcel.readParcelable(SecondaryMarketApartment::class.java.classLoader),
                house = parcel.readParcelable(SecondaryMarketApartment::class.java.classLoader),
                osmHouseId = if (parcel.readInt() == 0) null else parcel.readLong(),
                propertyType = PropertyType.valueOf(parcel.readString()!!),
                roomCount = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array filled with nulls for Parcel to populate when it unpacks arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<SecondaryMarketApartment?> {
            return arrayOfNulls(size)
        }

    }

}
