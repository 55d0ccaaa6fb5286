/*
 * Holds everything a building's screen shows and derives the building's contact options from it.
 * Fields that may be absent in the payload default to empty lists or null, so decoding does not
 * fail without them, and coordinates decode through LngLatSerializer. The LeadContext members read
 * only the phone list and the lead phone and lead form flags. toBuilding narrows the details to
 * the Building used in lists and on the map, setting hasAirflight to whether an airflight is
 * present.
 */
package com.jalvomex.domain.model.building

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.construction.ConstructionHouse
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.lead.LeadContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.LngLatSerializer

/**
 * Everything the building screen shows about a building.
 */
@Serializable
data class BuildingDetails(
    val id: Int,
    @SerialName("min_price_sqm") val minPriceSqm: Int?,
    @SerialName("developer_offer") val developerOffer: DeveloperOffer,
    val name: String,
    val address: String?,
    val airflight: BuildingAirflight? = null,
    val images: List<Image>,
    val developers: List<BaseDeveloper>,
    val labels: List<BuildingLabel> = emptyList(),
    val phones: List<BuildingContactPhone> = emptyList(),
    @SerialName("show_prices") val isPricesVisible: Boolean,
    @SerialName("show_lead_forms") val isLeadFormAvailable: Boolean,
    @SerialName("show_lead_phones") val isLeadPhonesAvailable: Boolean,
    @SerialName("geo_object_id") val geoObjectId: Int,
    val houses: List<ConstructionHouse> = emptyList(),
    val attributes: List<ApartmentAttribute> = emptyList(),
    val description: String? = null,
    @Serializable(with = LngLatSerializer::class)
    val coordinates: LngLatDefinable,
    @SerialName("similar_buildings") val similarBuildings: List<Building> = emptyList(),
    @SerialName("has_sale_realties") val hasSaleRealties: Boolean,
    @SerialName("has_rent_realties") val hasRentRealties: Boolean,
) : LeadContext {
    /**
     * The name, or the address where the building has no name.
     */
    val actualName: String get() = name.ifBlank { address.orEmpty() }

    // As for a new-build apartment: calls need a phone other than WhatsApp, messages the lead form.
    override val isLeadPhoneCallAvailable: Boolean
        get() = isLeadPhonesAvailable && phones.any { it.target != BuildingContactPhone.Target.WHATSAPP }
    /**
     * Gives every phone with a number, WhatsApp ones included, in list order; a phone whose number
     * is null is dropped.
     */
    override val leadPhones: List<String> get() = phones.mapNotNull { it.number }
    /**
     * Depends only on the phone list, not on isLeadPhonesAvailable.
     */
    override val isLeadWhatsAppAvailable: Boolean get() = phones.any { it.target == BuildingContactPhone.Target.WHATSAPP }
    override val isLeadMessageAvailable: Boolean get() = isLeadFormAvailable
    /**
     * Sharing is offered for every building.
     */
    override val isShareAvailable: Boolean get() = true
}

/**
 * The building as the listing and the map show it.
 */
fun BuildingDetails.toBuilding() = Building(
    id, minPriceSqm, developerOffer, name, address, airflight != null, airflight, images, developers, labels, phones,
    isPricesVisible, isLeadFormAvailable, isLeadPhonesAvailable, geoObjectId,
)
