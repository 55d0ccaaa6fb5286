/*
 * Implements the server API over OkHttp. Each public method builds a path, query pairs and an
 * optional JSON body, hands them to get or send (both end in call), and turns the answer text into
 * domain objects through decode. call adds the headers every request needs, logs each attempt to
 * NetworkLog, and turns transport failures and error statuses into NetworkError or a method's own
 * refusal error. Query pairs with null values are dropped, so the small query helpers can list
 * every parameter and let absent ones vanish. decode turns unreadable answers into AppError
 * instead of letting parsing exceptions escape.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.AuthError
import com.jalvomex.domain.error.AuthPhoneVerificationRequestError
import com.jalvomex.domain.error.AuthRequestError
import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PriceType
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.apartment.details.PrimaryMarketApartmentDetails
import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.GeocodingResult
import com.jalvomex.domain.model.geo.HousesMapResult
import com.jalvomex.domain.model.search.SearchResults
import com.jalvomex.domain.model.layout.LayoutGroup
import com.jalvomex.domain.model.layout.LayoutGroupDetails
import com.jalvomex.domain.model.lead.TrackPhoneCallData
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.domain.model.realtyform.RealtyFormUpdate
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserEdition
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.domain.model.user.UserPhoneEdition
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthCredentials
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.api.ApiFlagsProvider
import com.jalvomex.sdk.api.ApiLocalizationProvider
import com.jalvomex.sdk.api.ApiRootProvider
import com.jalvomex.sdk.api.ApiSDKVersionProvider
import com.jalvomex.sdk.api.ApiUserAuthTokenProvider
import com.jalvomex.sdk.network.JalvomexApiConfig
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.logging.NetworkLog
import java.io.IOException
import java.util.Date
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.BufferedSink
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.GeoJsonGeometry

/**
 * The API over OkHttp: plain REST paths under the root the build's API environment gives, query
 * parameters for filters and paging, JSON bodies. Every request carries the token (when signed
 * in), country, locale, SDK version, product and the debug flags, and is recorded in [NetworkLog].
 */
internal class JalvomexApiServiceImpl(
    val json: Json,
    private val client: OkHttpClient,
    private val config: JalvomexApiConfig,
    private val rootProvider: ApiRootProvider,
    private val userAuthTokenProvider: ApiUserAuthTokenProvider,
    private val localizationProvider: ApiLocalizationProvider,
    private val sdkVersionProvider: ApiSDKVersionProvider,
    private val flagsProvider: ApiFlagsProvider,
) : JalvomexApiService {

    /**
     * Picks the new-build or resale class for each item by its "type" field, for endpoints whose
     * lists mix both kinds.
     */
    private val apartmentSerializer: KSerializer<Apartment> = ApartmentJsonSerializer
    /**
     * Rent and resale items have one shape, so their lists use this plain serializer.
     */
    private val rentSerializer = SecondaryMarketApartment.serializer()

    /**
     * The id's type picks both the endpoint and the decoder: layouts for new-build, realties for
     * resale.
     */
    override suspend fun getApartment(apartmentId: ApartmentId): Apartment = when (apartmentId.type) {
        ApartmentType.PRIMARY_MARKET -> get("layouts/${apartmentId.id}").let {
            // Wrapped in decode so a malformed answer becomes AppError.
            decode { decodePrimaryMarketApartment(PrimaryMarketApartment.serializer(), it) }
        }
        ApartmentType.SECONDARY_MARKET -> get("realties/${apartmentId.id}").let { decode(rentSerializer, it) }
    }

    /**
     * Filter, geo filter, paging and sort pairs are joined into one list. call drops the null
     * ones, so unset filter bounds send nothing.
     */
    override suspend fun getApartments(
        filter: Filter, geoFilter: GeoFilter, limit: Int, offset: Int, sortType: BuildingSortType,
    ): List<Apartment> = get("apartments", filter.query() + geoFilter.query() + page(limit, offset) + sortType.query())
        .let { decode { decodeApartments(apartmentSerializer, it) } }

    override suspend fun getBuildings(
        filter: Filter, geoFilter: GeoFilter, limit: Int, offset: Int, sortType: BuildingSortType,
    ): List<Building> = get("buildings", filter.query() + geoFilter.query() + page(limit, offset) + sortType.query())
        .let { decode(ListSerializer(Building.serializer()), it) }

    /**
     * Unlike the building and OSM-house variants, this one reads the answer directly as an array
     * of mixed apartments.
     */
    override suspend fun getHouseApartments(houseId: Int, filter: Filter, limit: Int, offset: Int): List<Apartment> =
        get("houses/$houseId/apartments", filter.query() + page(limit, offset))
            .let { decode(ListSerializer(apartmentSerializer), it) }

    override suspend fun getBuildingApartments(buildingId: Int, filter: Filter, limit: Int, offset: Int): List<Apartment> =
        get("buildings/$buildingId/apartments", filter.query() + page(limit, offset))
            .let { decode { decodeBuildingApartments(apartmentSerializer, it) } }

    override suspend fun getOsmHouseApartments(osmHouseId: Long, filter: Filter, limit: Int, offset: Int): List<Apartment> =
        get("osm-houses/$osmHouseId/apartments", filter.query() + page(limit, offset))
            .let { decode { decodeOsmHouseApartments(apartmentSerializer, it) } }

    override suspend fun getRentRealties(
        filter: Filter, geoFilter: GeoFilter, limit: Int, offset: Int, sortType: BuildingSortType,
    ): List<SecondaryMarketApartment> =
        get("rent-realties", filter.query() + geoFilter.query() + page(limit, offset) + sortType.query())
            .let { decode(ListSerializer(rentSerializer), it) }

    override suspend fun getBuildingRentRealties(
        buildingId: Int, filter: Filter, limit: Int, offset: Int,
    ): List<SecondaryMarketApartment> = get("buildings/$buildingId/rent-realties", filter.query() + page(limit, offset))
        .let { decode { decodeBuildingRentRealties(rentSerializer, it) } }

    override suspend fun getOsmHouseRentRealties(
        osmHouseId: Long, filter: Filter, limit: Int, offset: Int,
    ): List<SecondaryMarketApartment> = get("osm-houses/$osmHouseId/rent-realties", filter.query() + page(limit, offset))
        .let { decode { decodeOsmHouseRentRealties(rentSerializer, it) } }

    /**
     * Map endpoints take no paging or sort. The answer covers everything that matches the filter
     * in the geo area.
     */
    override suspend fun getSaleHousesMapIds(filter: Filter, geoFilter: GeoFilter): HousesMapResult =
        decode(HousesMapResult.serializer(), get("map/sale-houses", filter.query() + geoFilter.query()))

    override suspend fun getRentHousesMapIds(filter: Filter, geoFilter: GeoFilter): HousesMapResult =
        decode(HousesMapResult.serializer(), get("map/rent-houses", filter.query() + geoFilter.query()))

    override suspend fun getSaleRealtiesMapIds(filter: Filter, geoFilter: GeoFilter): List<Int> =
        decode(ListSerializer(Int.serializer()), get("map/sale-realties", filter.query() + geoFilter.query()))

    override suspend fun getRentRealtiesMapIds(filter: Filter, geoFilter: GeoFilter): List<Int> =
        decode(ListSerializer(Int.serializer()), get("map/rent-realties", filter.query() + geoFilter.query()))

    override suspend fun getPrimaryMarketApartmentDetails(layoutId: Int): PrimaryMarketApartmentDetails =
        get("layouts/$layoutId/details").let {
            decode { decodePrimaryMarketApartmentDetails(PrimaryMarketApartmentDetails.serializer(), it) }
        }

    override suspend fun getSecondaryMarketApartmentDetails(realtyId: Int): SecondaryMarketApartmentDetails =
        decode(SecondaryMarketApartmentDetails.serializer(), get("realties/$realtyId/details"))

    override suspend fun getFavoriteApartmentsIds(): List<ApartmentId> =
        decode(ListSerializer(ApartmentId.serializer()), get("user/favorites"))

    override suspend fun addApartmentToFavorites(apartmentId: ApartmentId) {
        // The body is the id as ApartmentId serializes it. Removal instead puts the type name and
        // id in the path; for example, type SECONDARY_MARKET with id 7 gives
        // user/favorites/SECONDARY_MARKET/7.
        send("POST", "user/favorites", json.encodeToString(ApartmentId.serializer(), apartmentId))
    }

    override suspend fun removeApartmentFromFavorites(apartmentId: ApartmentId) {
        send("DELETE", "user/favorites/${apartmentId.type.name}/${apartmentId.id}")
    }

    override suspend fun getFavoriteBuildingsIds(): List<Int> =
        decode(ListSerializer(Int.serializer()), get("user/favorite-buildings"))

    override suspend fun addBuildingToFavorites(buildingId: Int) {
        // The body is a small object; for example, building 42 sends {"id":42}.
        send("POST", "user/favorite-buildings", buildJsonObject { put("id", buildingId) }.toString())
    }

    override suspend fun removeBuildingFromFavorites(buildingId: Int) {
        send("DELETE", "user/favorite-buildings/$buildingId")
    }

    /**
     * geoFilter may be null here. The nullable query extension then yields a null geo_object_id,
     * which call leaves out, so the count is not narrowed by place.
     */
    override suspend fun getProjectsFilterResultCount(filter: Filter, geoFilter: GeoFilter?): Int =
        count("counts/projects", filter.query() + geoFilter.query())

    /**
     * complexId and osmId reach the URL only when non-null, because call skips pairs whose value
     * is null.
     */
    override suspend fun getApartmentFilterResultCount(
        filter: Filter, geoFilter: GeoFilter?, complexId: Int?, osmId: Long?,
    ): Int = count("counts/apartments", filter.query() + geoFilter.query() + listOf("complex_id" to complexId, "osm_id" to osmId))

    override suspend fun getRentRealtyFilterResultCount(
        filter: Filter, geoFilter: GeoFilter?, complexId: Int?, osmId: Long?,
    ): Int = count("counts/rent-realties", filter.query() + geoFilter.query() + listOf("complex_id" to complexId, "osm_id" to osmId))

    override suspend fun getBuildingDetails(buildingId: Int): BuildingDetails =
        decode(BuildingDetails.serializer(), get("buildings/$buildingId"))

    override suspend fun getConstructionStatePoints(buildingId: Int, houseId: Int): List<ConstructionStatePoint> =
        decode(ListSerializer(ConstructionStatePoint.serializer()), get("buildings/$buildingId/houses/$houseId/construction"))

    override suspend fun getBuildingLayoutGroups(buildingId: Int): List<LayoutGroup> =
        get("buildings/$buildingId/layout-groups").let { decode { decodeBuildingLayoutGroups(LayoutGroup.serializer(), it) } }

    override suspend fun getBuildingLayoutGroupsDetails(buildingId: Int): List<LayoutGroupDetails> =
        get("buildings/$buildingId/layout-groups/details")
            .let { decode { decodeBuildingLayoutGroupsDetails(LayoutGroupDetails.serializer(), it) } }

    /**
     * The server answers the details list narrowed to the group, as an array like the whole list.
     */
    override suspend fun getBuildingLayoutGroupDetails(buildingId: Int, groupId: Int): LayoutGroupDetails =
        get("buildings/$buildingId/layout-groups/details", listOf("group_id" to groupId))
            .let { decode { decodeBuildingLayoutGroupDetails(LayoutGroupDetails.serializer(), it) } }
            .firstOrNull { it.id == groupId } ?: throw AppError("No layout group $groupId in the answer")

    /**
     * The answer must be an object with a numeric "rate". A missing key or a non-number throws,
     * and decode turns either into AppError.
     */
    override suspend fun getExchangeRate(from: Currency, to: Currency): Double =
        get("currency/rate", listOf("from" to from.name, "to" to to.name))
            .let { decode { json.parseToJsonElement(it).jsonObject.getValue("rate").jsonPrimitive.double } }

    override suspend fun getMainGeoObjects(): List<GeoObject> = geoObjects(get("geo/main"))

    override suspend fun getRootGeoObjects(): List<GeoObject> = geoObjects(get("geo/root"))

    /**
     * An empty id list returns at once without a request. Otherwise ids go comma-joined; for
     * example, [3, 8] is sent as ids=3,8.
     */
    override suspend fun getGeoObjects(ids: List<Int>): List<GeoObject> =
        if (ids.isEmpty()) emptyList() else geoObjects(get("geo", listOf("ids" to ids.joinToString(","))))

    override suspend fun getGeoObjectChildren(id: Int): List<GeoObject> = geoObjects(get("geo/$id/children"))

    override suspend fun getGeoObjectLocality(id: Int): GeoObject = decode(GeoObject.serializer(), get("geo/$id/locality"))

    override suspend fun getGeoObjectGeometry(id: Int): GeoJsonGeometry =
        decode(GeoJsonGeometry.serializer(), get("geo/$id/geometry"))

    override suspend fun getBuildingGeo(buildingId: Int): BuildingGeo =
        decode(BuildingGeo.serializer(), get("buildings/$buildingId/geo"))

    /**
     * The Int geo_object_id goes through toString in call like every other query value.
     */
    override suspend fun geocoding(externalId: String, address: String, geoObjectId: Int): GeocodingResult =
        decode(
            GeocodingResult.serializer(),
            get("geocoding", listOf("external_id" to externalId, "address" to address, "geo_object_id" to geoObjectId)),
        )

    /**
     * Coordinates travel as lng and lat query parameters built by LngLatDefinable.query.
     */
    override suspend fun reverseGeocoding(coordinates: LngLatDefinable): List<GeocodingResult> =
        decode(ListSerializer(GeocodingResult.serializer()), get("geocoding/reverse", coordinates.query()))

    override suspend fun getGeocodingAutocomplete(query: String, geoObjectId: Int): List<GeocodingAutocompleteResult> =
        decode(
            ListSerializer(GeocodingAutocompleteResult.serializer()),
            get("geocoding/autocomplete", listOf("query" to query, "geo_object_id" to geoObjectId)),
        )

    override suspend fun findGeoObject(coordinates: LngLatDefinable): GeoObject =
        decode(GeoObject.serializer(), get("geo/find", coordinates.query()))

    override suspend fun search(query: String): SearchResults = decode(SearchResults.serializer(), get("search", listOf("query" to query)))

    /**
     * Each server item is read as ExternalFilterJson and then mapped to the domain ExternalFilter.
     */
    override suspend fun getExternalFilters(offerType: ObjectOfferType): List<ExternalFilter> =
        decode(ListSerializer(ExternalFilterJson.serializer()), get("filters/external", listOf("offer_type" to offerType.name))).map { it.toExternalFilter() }

    override suspend fun requestSignIn(contact: String, type: AuthContactType) {
        val body = buildJsonObject {
            put("contact", contact)
            // type is encoded with its own serializer, so any serial name it declares is what the
            // server receives.
            put("type", json.encodeToJsonElement(AuthContactType.serializer(), type))
        }
        // A 4xx answer whose body has an "error" key becomes AuthRequestError with the named
        // reason; any other failure stays NetworkError.
        send("POST", "auth/sign-in/request", body.toString()) { AuthRequestError(reasonOf(it, AuthRequestError.Reason.UNKNOWN)) }
    }

    override suspend fun signIn(credentials: AuthCredentials): String {
        // Refused codes become AuthError. On success the body must be an object holding a "token"
        // string, which is returned.
        val answer = send("POST", "auth/sign-in", json.encodeToString(AuthCredentials.serializer(), credentials)) {
            AuthError(reasonOf(it, AuthError.Reason.UNKNOWN))
        }
        return decode { json.parseToJsonElement(answer).jsonObject.getValue("token").jsonPrimitive.content }
    }

    override suspend fun signOut() {
        send("POST", "auth/sign-out")
    }

    override suspend fun getUser(): User = decode(User.serializer(), get("user"))

    override suspend fun editUser(edition: UserEdition): User =
        decode(User.serializer(), send("PATCH", "user", json.encodeToString(UserEdition.serializer(), edition)))

    override suspend fun deleteUser() {
        send("DELETE", "user")
    }

    override suspend fun sendUserMessage(message: UserMessage) {
        send("POST", "messages", json.encodeToString(UserMessage.serializer(), message))
    }

    override suspend fun requestPhoneVerification(phoneNumber: String) {
        // Only a reasoned 4xx is turned into AuthPhoneVerificationRequestError; other failures
        // stay NetworkError.
        send("POST", "user/phones/verification", buildJsonObject { put("phone_number", phoneNumber) }.toString()) {
            AuthPhoneVerificationRequestError(reasonOf(it, AuthPhoneVerificationRequestError.Reason.UNKNOWN))
        }
    }

    override suspend fun addPhoneNumber(phoneNumber: String, verificationCode: Int): User =
        decode(User.serializer(), send("POST", "user/phones", phoneBody(phoneNumber, verificationCode), ::authError))

    override suspend fun updatePhoneNumber(phoneId: Int, phoneNumber: String, verificationCode: Int): User =
        decode(User.serializer(), send("PUT", "user/phones/$phoneId", phoneBody(phoneNumber, verificationCode), ::authError))

    /**
     * There is no refusal here, so any error status is a NetworkError.
     */
    override suspend fun editPhoneNumber(phoneId: Int, edition: UserPhoneEdition): User =
        decode(User.serializer(), send("PATCH", "user/phones/$phoneId", json.encodeToString(UserPhoneEdition.serializer(), edition)))

    override suspend fun deletePhoneNumber(phoneId: Int): User = decode(User.serializer(), send("DELETE", "user/phones/$phoneId"))

    override suspend fun trackPhoneCall(data: TrackPhoneCallData) {
        send("POST", "calls", json.encodeToString(TrackPhoneCallData.serializer(), data))
    }

    override suspend fun sendUserFeedback(feedback: UserFeedback) {
        send("POST", "feedback", json.encodeToString(UserFeedback.serializer(), feedback))
    }

    override suspend fun getUserRealties(): List<RealtyForm> =
        decode(ListSerializer(RealtyForm.serializer()), get("user/realties"))

    override suspend fun publishRealty(realtyId: Int) {
        send("POST", "user/realties/$realtyId/publish")
    }

    override suspend fun unpublishRealty(realtyId: Int) {
        send("POST", "user/realties/$realtyId/unpublish")
    }

    override suspend fun deleteRealty(realtyId: Int) {
        send("DELETE", "user/realties/$realtyId")
    }

    override suspend fun createRealtyForm(update: RealtyFormUpdate): RealtyForm =
        decode(RealtyForm.serializer(), send("POST", "user/realties", json.encodeToString(RealtyFormUpdate.serializer(), update)))

    override suspend fun getRealtyForm(realtyId: Int): RealtyForm = decode(RealtyForm.serializer(), get("user/realties/$realtyId"))

    /**
     * Calls call directly because this request needs both a query parameter and a body. The
     * Boolean becomes autosave=true or autosave=false.
     */
    override suspend fun updateRealtyForm(realtyId: Int, update: RealtyFormUpdate, isAutosave: Boolean): RealtyForm = decode(
        RealtyForm.serializer(),
        call(
            "PUT", "user/realties/$realtyId", listOf("autosave" to isAutosave),
            json.encodeToString(RealtyFormUpdate.serializer(), update), null,
        ),
    )

    override suspend fun createRealtyFormImage(realtyId: Int, position: Int, rotateAngle: Int): RealtyFormImage {
        // For example, position 0 with a 90 degree angle sends {"position":0,"rotate_angle":90}.
        val body = buildJsonObject { put("position", position); put("rotate_angle", rotateAngle) }
        return decode(RealtyFormImage.serializer(), send("POST", "user/realties/$realtyId/images", body.toString()))
    }

    override suspend fun uploadRealtyFormImage(
        realtyId: Int, imageId: Int, image: BinaryData, onProgress: (Double) -> Unit,
    ): RealtyFormImage = decode(
        RealtyFormImage.serializer(),
        call("PUT", "user/realties/$realtyId/images/$imageId/file", emptyList(), null, null, ProgressBody(image.bytes, onProgress)),
    )

    override suspend fun rotateRealtyFormImage(realtyId: Int, imageId: Int, rotateAngle: Int): RealtyFormImage {
        val body = buildJsonObject { put("rotate_angle", rotateAngle) }
        return decode(RealtyFormImage.serializer(), send("POST", "user/realties/$realtyId/images/$imageId/rotate", body.toString()))
    }

    override suspend fun reorderRealtyFormImages(realtyId: Int, ids: List<Int>): List<RealtyFormImage> {
        // For example, ids [5, 2, 9] send {"ids":[5,2,9]}.
        val body = buildJsonObject { putJsonArray("ids") { ids.forEach { add(JsonPrimitive(it)) } } }
        return decode(ListSerializer(RealtyFormImage.serializer()), send("PUT", "user/realties/$realtyId/images/order", body.toString()))
    }

    override suspend fun deleteRealtyFormImages(realtyId: Int, ids: List<Int>) {
        // This DELETE has no body, so ids go in the query; for example, [4, 6] sends ids=4,6.
        call("DELETE", "user/realties/$realtyId/images", listOf("ids" to ids.joinToString(",")), null, null)
    }

    /**
     * A file sent in pieces, telling [onProgress] how much of it has gone.
     */
    private class ProgressBody(private val bytes: ByteArray, private val onProgress: (Double) -> Unit) : RequestBody() {
        override fun contentType(): MediaType = BINARY_MEDIA_TYPE
        /**
         * Giving the exact length lets OkHttp send a Content-Length header instead of using
         * chunked transfer.
         */
        override fun contentLength(): Long = bytes.size.toLong()
        /**
         * Writes pieces of UPLOAD_CHUNK bytes and reports the share sent after each. A 40 KiB file
         * gives pieces of 16384, 16384 and 8192 bytes, with progress 0.4, 0.8 and 1.0. An empty
         * file writes nothing and never calls onProgress. Each writeTo call counts from zero.
         */
        override fun writeTo(sink: BufferedSink) {
            var sent = 0
            while (sent < bytes.size) {
                // The last piece is shorter when the size is not a multiple of UPLOAD_CHUNK.
                val count = minOf(UPLOAD_CHUNK, bytes.size - sent)
                sink.write(bytes, sent, count)
                sent += count
                onProgress(sent.toDouble() / bytes.size)
            }
        }
    }

    private fun geoObjects(answer: String): List<GeoObject> = decode(ListSerializer(GeoObject.serializer()), answer)

    /**
     * Every count endpoint answers with an object holding an integer "count"; a missing key
     * becomes AppError through decode.
     */
    private suspend fun count(path: String, query: List<Pair<String, Any?>>): Int =
        get(path, query).let { decode { json.parseToJsonElement(it).jsonObject.getValue("count").jsonPrimitive.int } }

    /**
     * Both fields sit in one object, for example {"phone_number":"...","verification_code":1234}.
     */
    private fun phoneBody(phoneNumber: String, verificationCode: Int) = buildJsonObject {
        put("phone_number", phoneNumber)
        put("verification_code", verificationCode)
    }.toString()

    /**
     * Serves as the refusal for adding and updating phones.
     */
    private fun authError(body: JsonObject): AppError = AuthError(reasonOf(body, AuthError.Reason.UNKNOWN))

    /**
     * Empty lists become null through joined and are then left out. priceType is sent as the
     * content of its serialized JSON string. Each external filter adds one parameter; for example,
     * Attribute with id "floor" and options tagged a and b gives external.attribute.floor=a,b.
     */
    private fun Filter.query(): List<Pair<String, Any?>> = listOf(
        "price_type" to json.encodeToJsonElement(PriceType.serializer(), priceType).jsonPrimitive.content,
        "min_price" to minPrice,
        "max_price" to maxPrice,
        "min_area" to minArea,
        "max_area" to maxArea,
        "ready_state" to readyState.joined { it.name },
        "building_class" to buildingClasses.joined { it.name },
        "selling_type" to sellingTypes.joined { it.name },
        "unit_type" to unitTypes.joined { it.toString() },
    ) + externalFilters.map { (tag, options) ->
        val name = when (tag) {
            // Rebuilds the tag in the same form ExternalFilterJson reads it from the server.
            ExternalFilter.Tag.SaleOffer -> "sale_offer"
            is ExternalFilter.Tag.Attribute -> "attribute.${tag.id}"
        }
        "external.$name" to options.joined { it.tag }
    }

    /**
     * Returns null for an empty list, so the parameter is skipped rather than sent empty.
     */
    private fun <T> List<T>.joined(name: (T) -> String): String? = if (isEmpty()) null else joinToString(",", transform = name)

    /**
     * This extension works on a nullable receiver: a null geo filter yields geo_object_id with a
     * null value, which call drops.
     */
    private fun GeoFilter?.query(): List<Pair<String, Any?>> = listOf("geo_object_id" to this?.geoObjectId)

    /**
     * The sort value is the constant's name in lower case.
     */
    private fun BuildingSortType.query(): List<Pair<String, Any?>> = listOf("sort" to name.lowercase())

    private fun LngLatDefinable.query(): List<Pair<String, Any?>> = listOf("lng" to lng, "lat" to lat)

    private fun page(limit: Int, offset: Int): List<Pair<String, Any?>> = listOf("limit" to limit, "offset" to offset)

    /**
     * GET has no body and no refusal, so any error status is a NetworkError.
     */
    private suspend fun get(path: String, query: List<Pair<String, Any?>> = emptyList()): String =
        call("GET", path, query, null, null)

    /**
     * These requests carry no query. body is JSON text or null, and refusal maps a reasoned 4xx to
     * the method's own error.
     */
    private suspend fun send(
        method: String,
        path: String,
        body: String? = null,
        refusal: ((JsonObject) -> AppError)? = null,
    ): String = call(method, path, emptyList(), body, refusal)

    /**
     * Runs one request on OkHttp's threads and gives the answer's text. No answer at all is a
     * [NetworkError] without a code; an error status is a [NetworkError] with it, unless [refusal]
     * makes the app's error from an error body that names a reason.
     */
    private suspend fun call(
        method: String,
        path: String,
        query: List<Pair<String, Any?>>,
        body: String?,
        refusal: ((JsonObject) -> AppError)?,
        fileBody: RequestBody? = null,
    ): String {
        // The path is appended straight to the provider's root, so the root must end with a slash
        // and paths must not start with one. toHttpUrl throws IllegalArgumentException on a
        // malformed result. Null values are skipped; the others go through toString and are
        // encoded by addQueryParameter.
        val url = (rootProvider.getRoot() + path).toHttpUrl().newBuilder().apply {
            query.forEach { (name, value) -> if (value != null) addQueryParameter(name, value.toString()) }
        }.build()
        // A file body wins over a JSON body. With neither, GET and DELETE go without a body while
        // POST, PUT and PATCH get an empty one, because OkHttp rejects those methods without a
        // body and rejects GET with one.
        val requestBody = fileBody ?: body?.toRequestBody(JSON_MEDIA_TYPE)
            ?: if (method == "GET" || method == "DELETE") null else ByteArray(0).toRequestBody(null)
        val request = Request.Builder()
            .url(url)
            .method(method, requestBody)
            .header("X-Country", localizationProvider.getCountry())
            .header("X-Locale", localizationProvider.getLocale())
            .header("X-SDK-Version", sdkVersionProvider.version)
            .header("X-Product", config.productEnv.name)
            .apply {
                // The token is read on each request, so sign-in and sign-out take effect on the
                // next call. Without a token no Authorization header is sent.
                userAuthTokenProvider.getToken()?.let { header("Authorization", "Bearer $it") }
                // Flags are applied last, and since header replaces, a flag can override any
                // header set above under the same name.
                flagsProvider.getFlags().forEach { (name, value) -> header(name, value) }
            }
            .build()
        // The clock starts before the call, so the logged duration covers the whole round trip.
        val started = System.currentTimeMillis()
        // Only IOException is caught here. It covers failed connections, time-outs and a body that
        // could not be read; cancellation passes through unchanged.
        val (code, text) = try {
            client.newCall(request).await()
        } catch (e: IOException) {
            // A failed attempt is logged with a null code and then raised as a NetworkError
            // without a code.
            NetworkLog.add(NetworkLog.Event(Date(started), method, url.toString(), null, System.currentTimeMillis() - started))
            throw NetworkError(null, "$method $url: ${e.message}", e)
        }
        NetworkLog.add(NetworkLog.Event(Date(started), method, url.toString(), code, System.currentTimeMillis() - started))
        // Any status outside 200..299 is treated as an error.
        if (code !in 200..299) {
            // A body that is not a JSON object gives null here instead of an exception.
            val errorBody = runCatching { json.parseToJsonElement(text).jsonObject }.getOrNull()
            // The method's refusal is used only for a 4xx whose body has an "error" key. For
            // example, a 400 with an "error" on signIn becomes AuthError, while a 500 or a 400
            // with non-JSON text stays NetworkError.
            if (refusal != null && code in 400..499 && errorBody?.get("error") != null) throw refusal(errorBody)
            // Only the first 200 characters of the answer go into the message.
            throw NetworkError(code, "$method $url: $code ${text.take(200)}")
        }
        return text
    }

    /**
     * Bridges OkHttp's callback API to a suspend call. Cancelling the coroutine cancels the HTTP
     * call.
     */
    private suspend fun Call.await(): Pair<Int, String> = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response after its code and full text are read. A failure while
                // reading resumes the coroutine with that exception instead.
                continuation.resumeWith(runCatching { response.use { it.code to it.body!!.string() } })
            }
        })
    }

    /**
     * A JSON shape that does not match the serializer becomes AppError through the block form of
     * decode.
     */
    private fun <T> decode(serializer: KSerializer<T>, text: String): T = decode { json.decodeFromString(serializer, text) }

    /**
     * An answer that does not read as expected is the app's error, not a crash.
     */
    private inline fun <T> decode(block: () -> T): T = try {
        block()
    } catch (e: IllegalArgumentException) {
        // SerializationException and number-format errors are both subclasses of
        // IllegalArgumentException, so they are caught here.
        throw AppError("Unexpected answer: ${e.message}", e)
    } catch (e: NoSuchElementException) {
        // getValue on a missing key throws NoSuchElementException.
        throw AppError("Unexpected answer: ${e.message}", e)
    }

    private companion object {
        /**
         * Text bodies are JSON in UTF-8; file uploads use the binary type below.
         */
        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
        val BINARY_MEDIA_TYPE = "application/octet-stream".toMediaType()
        /**
         * Upload pieces are 16 KiB (16384 bytes) between progress reports.
         */
        const val UPLOAD_CHUNK = 16 * 1024

        /**
         * The reason an error body names in "error", or [unknown] when this version lacks it.
         */
        inline fun <reified T : Enum<T>> reasonOf(body: JsonObject, unknown: T): T {
            // A missing key or a JSON null in "error" gives no name, and so the fallback.
            val name = body["error"]?.jsonPrimitive?.contentOrNull
            // Names must match the enum constants exactly, case included. A reason this enum lacks
            // yields unknown.
            return enumValues<T>().firstOrNull { it.name == name } ?: unknown
        }
    }
}
