/*
 * Holds the details of a primary-market apartment decoded from JSON with kotlinx.serialization,
 * plus lead-contact flags derived from that data. Wire fields arrive through the primary
 * constructor. The @Transient properties are computed from those fields at construction and are
 * left out of serialization. A secondary constructor builds the same object from a
 * PrimaryMarketApartment listing and separately supplied plans, attributes, similar groups and
 * lead settings.
 */
package com.jalvomex.domain.model.apartment.details

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentFloorPlan
import com.jalvomex.domain.model.apartment.ApartmentHouseVariant
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.ApartmentsUnitTypeGroup
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.layout.UnitType
import com.jalvomex.domain.model.lead.LeadContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PrimaryMarketApartmentDetails(
    @SerialName("layout_id")
    val layoutId: Int,
    @SerialName("min_price")
    val minPrice: Int?,
    val area: Double?,
    @SerialName("unit_type")
    val unitType: UnitType?,
    val image: Image,
    val building: ApartmentBuilding,
    @SerialName("house_variants")
    val houseVariants: List<ApartmentHouseVariant>,
    @SerialName("floor_plans")
    val floorPlans: List<ApartmentFloorPlan>,
    override val attributes: List<ApartmentAttribute>,
    @SerialName("similar_apartments")
    val similarApartments: List<ApartmentsUnitTypeGroup>,
    @SerialName("show_lead_forms")
    val isLeadFormAvailable: Boolean,
    @SerialName("show_lead_phones")
    val isLeadPhonesAvailable: Boolean,
    val phones: List<BuildingContactPhone>,
) : LeadContext, ApartmentDetails {

    /**
     * Pairs layoutId with the PRIMARY_MARKET type, so details sharing a layoutId get equal ids.
     */
    @Transient
    override val id: ApartmentId = ApartmentId(layoutId, ApartmentType.PRIMARY_MARKET)
    /**
     * Calls need both the show_lead_phones flag and at least one phone not targeted at WhatsApp;
     * for example, a list holding only a WhatsApp phone gives false.
     */
    @Transient
    override val isLeadPhoneCallAvailable: Boolean =
        isLeadPhonesAvailable && phones.any { it.target != BuildingContactPhone.Target.WHATSAPP }
    /**
     * Phones with a null number are dropped; WhatsApp numbers stay, in list order.
     */
    @Transient
    override val leadPhones: List<String> = phones.mapNotNull { it.number }
    /**
     * Unlike calls, this ignores isLeadPhonesAvailable, so one WhatsApp-targeted phone is enough.
     */
    @Transient
    override val isLeadWhatsAppAvailable: Boolean =
        phones.any { it.target == BuildingContactPhone.Target.WHATSAPP }

    /**
     * Message availability follows the show_lead_forms flag directly.
     */
    @Transient
    override val isLeadMessageAvailable: Boolean = isLeadFormAvailable

    /**
     * Sharing is offered whatever the input data.
     */
    @Transient
    override val isShareAvailable: Boolean = true

    /**
     * The listing supplies layoutId, price, area, unit type, image, building and house variants;
     * every other field comes straight from the arguments.
     */
    constructor(
        apartment: PrimaryMarketApartment,
        floorPlans: List<ApartmentFloorPlan>,
        attributes: List<ApartmentAttribute>,
        similarApartments: List<ApartmentsUnitTypeGroup>,
        isLeadFormAvailable: Boolean,
        isLeadPhonesAvailable: Boolean,
        phones: List<BuildingContactPhone>,
    ) : this(
        layoutId = apartment.layoutId,
        minPrice = apartment.minPrice,
        area = apartment.area,
        unitType = apartment.unitType,
        image = apartment.image,
        building = apartment.building,
        houseVariants = apartment.houseVariants,
        floorPlans = floorPlans,
        attributes = attributes,
        similarApartments = similarApartments,
        isLeadFormAvailable = isLeadFormAvailable,
        isLeadPhonesAvailable = isLeadPhonesAvailable,
        phones = phones,
    )
}
