/*
 * Models a primary-market apartment layout that kotlinx.serialization can read from JSON and
 * Android can pass between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order and Creator.createFromParcel reads them back in that same order, so the two methods must
 * always change together. Each nullable number is preceded by a 0/1 presence flag, and the house
 * variant list is preceded by its size. The id is recomputed from layoutId and type rather than
 * stored.
 */
package com.jalvomex.domain.model.apartment

import android.os.Parcel
import android.os.Parcelable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.layout.UnitType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PrimaryMarketApartment(
    @SerialName("layout_id") val layoutId: Int,
    override val type: ApartmentType,
    @SerialName("min_price") val minPrice: Int?,
    val area: Double?,
    @SerialName("unit_type") val unitType: UnitType?,
    val image: Image,
    val building: ApartmentBuilding,
    @SerialName("house_variants") val houseVariants: List<ApartmentHouseVariant>,
) : Apartment(), Parcelable {

    // Derived from layoutId and type, so it is not part of the serialized form.
    @Transient
    override val id: ApartmentId = ApartmentId(layoutId, type)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(layoutId)
        // The type is stored by its enum constant name, so the reader's valueOf only succeeds if
        // that name still exists.
        parcel.writeString(type.name)
        // A flag of 0 means null and 1 means a value follows; for example, minPrice 5000000 writes
        // 1 and then 5000000, while null writes only 0.
        if (minPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minPrice)
        }
        if (area == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(area)
        }
        parcel.writeParcelable(unitType, flags)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(building, flags)
        // The size tells the reader how many variants to read back, and an empty list writes just
        // 0.
        parcel.writeInt(houseVariants.size)
        for (houseVariant in houseVariants) {
            parcel.writeParcelable(houseVariant, flags)
        }
    }

    class Creator : Parcelable.Creator<PrimaryMarketApartment> {
        override fun createFromParcel(parcel: Parcel): PrimaryMarketApartment {
            val layoutId = parcel.readInt()
            val type = ApartmentType.valueOf(parcel.readString()!!)
            // The flag is read first, and the value is read only when the flag is nonzero, which
            // mirrors the writer.
            val minPrice = if (parcel.readInt() == 0) null else parcel.readInt()
            val area = if (parcel.readInt() == 0) null else parcel.readDouble()
            val unitType = parcel.readParcelable<UnitType>(
                PrimaryMarketApartment::class.java.classLoader
            )
            val image = parcel.readParcelable<Image>(PrimaryMarketApartment::class.java.classLoader)
            val building = parcel.readParcelable<ApartmentBuilding>(
                PrimaryMarketApartment::class.java.classLoader
            )
            val houseCount = parcel.readInt()
            val houseVariants = mutableListOf<ApartmentHouseVariant>()
            repeat(houseCount) {
                // Each variant is asserted non-null, so a null entry in the parcel throws here.
                houseVariants.add(
                    parcel.readParcelable<ApartmentHouseVariant>(
                        PrimaryMarketApartment::class.java.classLoader
                    )!!
                )
            }
            return PrimaryMarketApartment(
                layoutId,
                type,
                minPrice,
                area,
                unitType,
                image!!,
                building!!,
                houseVariants
            )
        }

        override fun newArray(size: Int): Array<PrimaryMarketApartment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryMarketApartment> = Creator()

        /**
         * The id is derived as ApartmentId(-1, PRIMARY_MARKET), the same way as for any other
         * instance.
         */
        val EMPTY = PrimaryMarketApartment(
            -1,
            ApartmentType.PRIMARY_MARKET,
            null,
            null,
            null,
            Image(-1, emptyList()),
            ApartmentBuilding(-1, "", null, emptyList(), emptyList()),
            listOf()
        )
    }
}
