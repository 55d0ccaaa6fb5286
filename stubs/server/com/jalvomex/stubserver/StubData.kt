// Stand-in for the app's API server (which can't be had here): the data set it answers from,
// read from the JSON files of stubs/server/data (on the test class path under "stub-server/").
package com.jalvomex.stubserver

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
class StubCountry(val currency: String)

/** A place; [bbox] is [west, south, east, north], its polygon and centre are made from it. */
@Serializable
class StubGeo(
    val id: Int,
    val name: String,
    val country: String? = null,
    val kind: String,
    @SerialName("parent_id") val parentId: Int? = null,
    val bbox: List<Double>,
) {
    val center get() = listOf((bbox[0] + bbox[2]) / 2, (bbox[1] + bbox[3]) / 2)
    fun contains(lng: Double, lat: Double) = lng in bbox[0]..bbox[2] && lat in bbox[1]..bbox[3]
}

@Serializable
class StubOsmHouse(val id: Long, val address: String, @SerialName("geo_object_id") val geoId: Int, val center: List<Double>)

@Serializable
class StubHouse(
    val id: Int,
    val name: String,
    @SerialName("osm_id") val osmId: Long,
    @SerialName("years_left") val yearsLeft: Int,
    val floors: Int,
    val offer: String = "AVAILABLE",
    /** Where the house stands when it has a place of its own within its building's complex. */
    val center: List<Double>? = null,
    /** Its construction reports: a name and photos, each an image id with the date it was taken. */
    val construction: List<StubConstructionPoint> = emptyList(),
)

@Serializable
class StubConstructionPoint(val id: Int, val name: String, val photos: List<StubConstructionPhoto>)

@Serializable
class StubConstructionPhoto(val date: String, val image: Int)

@Serializable
class StubBuilding(
    val id: Int,
    val name: String,
    val address: String,
    @SerialName("geo_object_id") val geoId: Int,
    val center: List<Double>,
    val developers: List<Int>,
    @SerialName("class") val buildingClass: String,
    /** The tags of the sale offers (the server's "sale_offer" filter) its apartments come with. */
    @SerialName("sale_offers") val saleOffers: List<String> = emptyList(),
    val offer: String,
    val popularity: Int,
    val images: List<Int>,
    val labels: List<String> = emptyList(),
    val phones: List<JsonObject> = emptyList(),
    val description: String? = null,
    val houses: List<StubHouse>,
    val airflight: StubAirflight? = null,
    /** Attributes given after the ones computed from the building: name -> value. */
    val attributes: Map<String, String> = emptyMap(),
)

/** An air-flight video: its file name under the server's "videos/" and its cover's image id. */
@Serializable
class StubAirflight(val video: String, val cover: Int)

@Serializable
class StubLayout(
    val id: Int,
    @SerialName("building_id") val buildingId: Int,
    @SerialName("unit_type_id") val unitTypeId: Int,
    val area: Double,
    /** None where the price is asked of the developer. */
    val price: Long? = null,
    val image: Int,
    val houses: Map<Int, List<String>>,
    @SerialName("floor_plans") val floorPlans: List<Int> = emptyList(),
)

/**
 * A listing. The user's own listings are also edited through the form: [form] keeps the form's
 * fields as last sent, the typed fields what the listings show.
 */
@Serializable
class StubRealty(
    val id: Int,
    var offer: String,
    @SerialName("building_id") var buildingId: Int? = null,
    @SerialName("house_id") var houseId: Int? = null,
    @SerialName("osm_house_id") var osmHouseId: Long? = null,
    var price: Long? = null,
    var area: Double? = null,
    var floor: Int? = null,
    @SerialName("floor_count") var floorCount: Int? = null,
    var rooms: Int? = null,
    @SerialName("property_type") var propertyType: String = "FLAT",
    val images: MutableList<Int> = mutableListOf(),
    val created: String,
    var updated: String? = null,
    var description: String? = null,
    var phone: String,
    var seller: JsonObject,
    @SerialName("user_id") val userId: Int? = null,
    var published: Boolean = true,
    @SerialName("geo_object_id") var geoObjectId: Int? = null,
    var address: String? = null,
    var coordinates: List<Double>? = null,
    var currency: String? = null,
    var hidden: Boolean = false,
) {
    @Transient
    val form: MutableMap<String, JsonElement> = mutableMapOf()

    val hasLocation get() = buildingId != null || osmHouseId != null || (geoObjectId != null && coordinates != null)

    /**
     * The share of the form filled: place, price, area and photos, and the floor for a flat.
     */
    val draftProgress: Int get() {
        val filled = listOf(hasLocation, price != null, area != null, images.isNotEmpty()) +
            if (propertyType in HOUSE_TYPES) emptyList() else listOf(floor != null)
        return filled.count { it } * 100 / filled.size
    }

    companion object {
        val HOUSE_TYPES = setOf(
            "HOUSE", "COTTAGE", "TOWNHOUSE", "DETACHED_HOUSE", "SEMI_DETACHED_HOUSE", "DUPLEX", "TRIPLEX", "QADREX",
            "VILLA", "COUNTRY_HOUSE",
        )
    }
}

@Serializable
class StubPhone(val id: Int, @SerialName("display_number") var number: String, @SerialName("is_visible") var isVisible: Boolean = true)

@Serializable
class StubUser(
    @SerialName("site_user_id") val id: Int,
    var name: String? = null,
    var email: String? = null,
    val phones: MutableList<StubPhone> = mutableListOf(),
    @SerialName("seller_type") val sellerType: String = "USER",
    @SerialName("image_url") val imageUrl: String? = null,
)

@Serializable
class StubGeoData(
    val countries: Map<String, StubCountry>,
    /** What one of each currency is worth in dollars. */
    @SerialName("usd_rates") val usdRates: Map<String, Double>,
    @SerialName("geo_objects") val geoObjects: List<StubGeo>,
    @SerialName("osm_houses") val osmHouses: List<StubOsmHouse>,
)

@Serializable
class StubCatalog(
    val developers: List<JsonObject>,
    @SerialName("unit_types") val unitTypes: List<JsonObject>,
    val buildings: List<StubBuilding>,
    val layouts: List<StubLayout>,
    /** The options of the server's "sale_offer" filter: a tag and a title each. */
    @SerialName("sale_offers") val saleOffers: List<JsonObject> = emptyList(),
)

@Serializable
class StubRealties(val realties: MutableList<StubRealty>)

@Serializable
class StubUsers(@SerialName("sign_in_code") val signInCode: Int, val users: MutableList<StubUser>)

/** A fresh copy of the data set: each server changes only its own. */
class StubData {
    private val json = Json { ignoreUnknownKeys = true }
    private fun text(name: String) = StubData::class.java.getResource("/stub-server/$name")!!.readText()

    val geo = json.decodeFromString(StubGeoData.serializer(), text("geo.json"))
    val catalog = json.decodeFromString(StubCatalog.serializer(), text("catalog.json"))
    val realties = json.decodeFromString(StubRealties.serializer(), text("realties.json")).realties
    private val users = json.decodeFromString(StubUsers.serializer(), text("users.json"))
    val signInCode = users.signInCode
    val userList = users.users
}
