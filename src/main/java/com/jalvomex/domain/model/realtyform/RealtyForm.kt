/*
 * Decodes a listing from JSON with kotlinx.serialization, mapping snake_case keys to the
 * properties. Only the id, offer type and the two dates have no default, so a sparse draft still
 * decodes and absent fields become null, empty, zero or false. The dates go through
 * IsoDateTimeSerializer and coordinates through LngLatSerializer. Description keys go through
 * LocaleSerializer, so a key such as "ru_KZ" becomes a locale. The seller type goes through the
 * fallback serializer that is given UNKNOWN. Object type defaults to a flat, and property type to
 * what a flat maps to, both taken from the companion.
 */
package com.jalvomex.domain.model.realtyform

import com.jalvomex.domain.model.AreaUnit
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.ParkingOption
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.Url
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.LocaleSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.LngLatSerializer

/**
 * A listing the user adds: a draft while it is being filled, then published. [draftProgress] is
 * the share of the form filled, 0 to 100. The fields after it are what the form needs to open the
 * listing again as it was left.
 */
@Serializable
data class RealtyForm(
    @SerialName("realty_id") val realtyId: Int,
    @SerialName("object_offer_type") val objectOfferType: ObjectOfferType,
    val price: Long? = null,
    val currency: Currency? = null,
    val area: Double? = null,
    @SerialName("floor_number") val floorNumber: Int? = null,
    @SerialName("floor_count") val floorCount: Int? = null,
    @SerialName("year_of_building") val yearOfBuilding: Int? = null,
    @SerialName("room_count") val roomCount: Int? = null,
    val address: String? = null,
    val images: List<RealtyFormImage> = emptyList(),
    @Serializable(IsoDateTimeSerializer::class)
    @SerialName("create_date") val createDate: Date,
    @Serializable(IsoDateTimeSerializer::class)
    @SerialName("update_date") val updateDate: Date,
    @SerialName("building_id") val buildingId: Int? = null,
    @SerialName("building_name") val buildingName: String? = null,
    @SerialName("house_id") val houseId: Long? = null,
    @SerialName("draft_progress") val draftProgress: Int = 0,
    @SerialName("is_published") val isPublished: Boolean = false,
    @SerialName("object_type") val objectType: ObjectType = defaultObjectType,
    @SerialName("property_type") val propertyType: PropertyType = defaultObjectType.toPropertyType(),
    @SerialName("geo_object_id") val geoObjectId: Int? = null,
    @Serializable(with = LngLatSerializer::class)
    val coordinates: LngLatDefinable? = null,
    @SerialName("cadastral_number") val cadastralNumber: String? = null,
    @SerialName("bedroom_count") val bedroomCount: Int? = null,
    @SerialName("bathroom_count") val bathroomCount: Int? = null,
    @SerialName("living_area") val livingArea: Double? = null,
    @SerialName("kitchen_area") val kitchenArea: Double? = null,
    @SerialName("land_area") val landArea: Double? = null,
    @SerialName("land_area_unit") val landAreaUnit: AreaUnit? = null,
    val parking: ParkingOption? = null,
    @SerialName("ceiling_height") val ceilingHeight: Double? = null,
    val description: Map<@Serializable(with = LocaleSerializer::class) Locale, String> = emptyMap(),
    @SerialName("video_link") val videoLink: Url? = null,
    @Serializable(with = RealtySellerTypeFallbackSerializer::class)
    @SerialName("seller_type") val sellerType: RealtySellerType? = null,
    @SerialName("seller_name") val sellerName: String? = null,
    @SerialName("visible_phone_ids") val visiblePhoneIds: List<Int>? = null,
    @SerialName("whatsapp_phone_ids") val whatsappPhoneIds: List<Int> = emptyList(),
) {
    // Default types for new listings; defaultObjectType also feeds the constructor defaults of
    // objectType and propertyType.
    companion object {
        /**
         * What a new listing is until the user picks otherwise.
         */
        val defaultObjectType: ObjectType = ObjectType.FLAT
        /**
         * Computed once when the companion is first initialised, unlike the constructor default of
         * propertyType, which calls toPropertyType on each decode or construction that omits it.
         */
        val defaultFlatPropertyType: PropertyType = ObjectType.FLAT.toPropertyType()
        /**
         * The house counterpart of the flat property type above, also computed once.
         */
        val defaultHousePropertyType: PropertyType = ObjectType.HOUSE.toPropertyType()
    }
}
