/*
 * Collects what a save sends: eight values are required by the constructor, and the rest are
 * mutable properties set one by one before encoding. As a plain class rather than a data class, it
 * has no copy or value equality, and one instance is changed in place. Several serial names differ
 * from RealtyForm's; for example, offerType is "offer_type" where the form reads
 * "object_offer_type". Whether properties still at their null or empty defaults appear in the
 * output depends on the Json instance's encodeDefaults setting.
 */
package com.jalvomex.domain.model.realtyform

import com.jalvomex.domain.model.AreaUnit
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.ParkingOption
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.Url
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.LocaleSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.LngLatSerializer

/**
 * Everything the form has filled in, sent whole with each save: a value left null clears the
 * listing's field. [description] holds one text per language.
 */
@Serializable
class RealtyFormUpdate(
    @SerialName("offer_type") var offerType: ObjectOfferType?,
    @SerialName("object_type") var objectType: ObjectType,
    @SerialName("property_type") var propertyType: PropertyType,
    @SerialName("geo_object_id") var geoObjectId: Int?,
    var description: MutableMap<@Serializable(with = LocaleSerializer::class) Locale, String?>,
    @SerialName("seller_type") var sellerType: RealtySellerType,
    @SerialName("visible_phone_ids") var visiblePhoneIds: List<Int>,
    @SerialName("hidden_realty") var hiddenRealty: Boolean,
) {
    var address: String? = null
    @Serializable(with = LngLatSerializer::class)
    var coordinates: LngLatDefinable? = null
    /**
     * Int like RealtyForm.buildingId, while houseId below is a Long.
     */
    @SerialName("building_id") var buildingId: Int? = null
    @SerialName("house_id") var houseId: Long? = null
    @SerialName("floor_count") var floorCount: Int? = null
    @SerialName("floor_number") var floorNumber: Int? = null
    @SerialName("year_of_building") var yearOfBuilding: Int? = null
    @SerialName("cadastral_number") var cadastralNumber: String? = null
    @SerialName("room_count") var roomCount: Int? = null
    @SerialName("bedroom_count") var bedroomCount: Int? = null
    @SerialName("bathroom_count") var bathroomCount: Int? = null
    @SerialName("living_area") var livingArea: Double? = null
    @SerialName("kitchen_area") var kitchenArea: Double? = null
    /**
     * Total area; living, kitchen and land areas are separate fields.
     */
    var area: Double? = null
    @SerialName("land_area") var landArea: Double? = null
    /**
     * Unit for landArea only.
     */
    @SerialName("land_area_unit") var landAreaUnit: AreaUnit? = null
    var parking: ParkingOption? = null
    @SerialName("ceiling_height") var ceilingHeight: Double? = null
    @SerialName("video_link") var videoLink: Url? = null
    /**
     * Amount in the currency below, a Long like RealtyForm.price.
     */
    var price: Long? = null
    var currency: Currency? = null
    @SerialName("seller_name") var sellerName: String? = null
    /**
     * Defaults to an empty list rather than null, unlike most body properties.
     */
    @SerialName("whatsapp_phone_ids") var whatsappPhoneIds: List<Int> = emptyList()
}
