package com.jalvomex.sdk.network

import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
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
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.GeocodingResult
import com.jalvomex.domain.model.geo.HousesMapResult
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
import com.jalvomex.domain.model.search.SearchResults
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.ObjectOfferType
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.GeoJsonGeometry

/**
 * The server's API. Every call may throw the app's errors (`AppError`: `NetworkError` when the
 * server can't be reached or answers with an error status, `AuthError`/`AuthRequestError`/
 * `AuthPhoneVerificationRequestError` for refused codes) or `CancellationException`.
 * Lists are paged by [limit] and [offset].
 */
interface JalvomexApiService {

    suspend fun getApartment(apartmentId: ApartmentId): Apartment
    suspend fun getApartments(filter: Filter, geoFilter: GeoFilter, limit: Int, offset: Int, sortType: BuildingSortType): List<Apartment>
    suspend fun getHouseApartments(houseId: Int, filter: Filter, limit: Int, offset: Int): List<Apartment>
    suspend fun getBuildingApartments(buildingId: Int, filter: Filter, limit: Int, offset: Int): List<Apartment>
    suspend fun getOsmHouseApartments(osmHouseId: Long, filter: Filter, limit: Int, offset: Int): List<Apartment>
    suspend fun getRentRealties(filter: Filter, geoFilter: GeoFilter, limit: Int, offset: Int, sortType: BuildingSortType): List<SecondaryMarketApartment>
    suspend fun getBuildingRentRealties(buildingId: Int, filter: Filter, limit: Int, offset: Int): List<SecondaryMarketApartment>
    suspend fun getOsmHouseRentRealties(osmHouseId: Long, filter: Filter, limit: Int, offset: Int): List<SecondaryMarketApartment>
    suspend fun getSaleHousesMapIds(filter: Filter, geoFilter: GeoFilter): HousesMapResult
    suspend fun getRentHousesMapIds(filter: Filter, geoFilter: GeoFilter): HousesMapResult
    suspend fun getSaleRealtiesMapIds(filter: Filter, geoFilter: GeoFilter): List<Int>
    suspend fun getRentRealtiesMapIds(filter: Filter, geoFilter: GeoFilter): List<Int>
    suspend fun getPrimaryMarketApartmentDetails(layoutId: Int): PrimaryMarketApartmentDetails
    suspend fun getSecondaryMarketApartmentDetails(realtyId: Int): SecondaryMarketApartmentDetails

    /** The signed-in user's favourite apartments kept on the server. */
    suspend fun getFavoriteApartmentsIds(): List<ApartmentId>
    suspend fun addApartmentToFavorites(apartmentId: ApartmentId)
    suspend fun removeApartmentFromFavorites(apartmentId: ApartmentId)

    /** The signed-in user's favourite buildings kept on the server. */
    suspend fun getFavoriteBuildingsIds(): List<Int>
    suspend fun addBuildingToFavorites(buildingId: Int)
    suspend fun removeBuildingFromFavorites(buildingId: Int)

    /** Result counts; a null geo filter counts everywhere, [complexId]/[osmId] narrow to one building/house. */
    suspend fun getProjectsFilterResultCount(filter: Filter, geoFilter: GeoFilter?): Int
    suspend fun getApartmentFilterResultCount(filter: Filter, geoFilter: GeoFilter?, complexId: Int?, osmId: Long?): Int
    suspend fun getRentRealtyFilterResultCount(filter: Filter, geoFilter: GeoFilter?, complexId: Int?, osmId: Long?): Int

    /** The buildings with new-build apartments that match, sorted and paged. */
    suspend fun getBuildings(filter: Filter, geoFilter: GeoFilter, limit: Int, offset: Int, sortType: BuildingSortType): List<Building>
    suspend fun getBuildingDetails(buildingId: Int): BuildingDetails
    suspend fun getBuildingLayoutGroups(buildingId: Int): List<LayoutGroup>
    suspend fun getBuildingLayoutGroupsDetails(buildingId: Int): List<LayoutGroupDetails>
    suspend fun getBuildingLayoutGroupDetails(buildingId: Int, groupId: Int): LayoutGroupDetails
    /** The construction reports of a house of the building, with their photos. */
    suspend fun getConstructionStatePoints(buildingId: Int, houseId: Int): List<ConstructionStatePoint>

    /** How many of [to] one [from] is worth. */
    suspend fun getExchangeRate(from: Currency, to: Currency): Double

    /** The cities of the current country, and its top-level regions. */
    suspend fun getMainGeoObjects(): List<GeoObject>
    suspend fun getRootGeoObjects(): List<GeoObject>
    suspend fun getGeoObjects(ids: List<Int>): List<GeoObject>
    suspend fun getGeoObjectChildren(id: Int): List<GeoObject>
    suspend fun getGeoObjectLocality(id: Int): GeoObject
    suspend fun getGeoObjectGeometry(id: Int): GeoJsonGeometry
    suspend fun getBuildingGeo(buildingId: Int): BuildingGeo
    suspend fun geocoding(externalId: String, address: String, geoObjectId: Int): GeocodingResult
    suspend fun reverseGeocoding(coordinates: LngLatDefinable): List<GeocodingResult>
    suspend fun getGeocodingAutocomplete(query: String, geoObjectId: Int): List<GeocodingAutocompleteResult>
    suspend fun findGeoObject(coordinates: LngLatDefinable): GeoObject
    /** Places and buildings of the current country matching the typed [query]. */
    suspend fun search(query: String): SearchResults

    /** The filters the server defines for listings of this offer type. */
    suspend fun getExternalFilters(offerType: ObjectOfferType): List<ExternalFilter>

    /** Sends a sign-in code to the contact. */
    suspend fun requestSignIn(contact: String, type: AuthContactType)
    /** Checks the code; gives the user's token. */
    suspend fun signIn(credentials: AuthCredentials): String
    suspend fun signOut()
    suspend fun getUser(): User
    suspend fun editUser(edition: UserEdition): User
    suspend fun deleteUser()
    suspend fun sendUserMessage(message: UserMessage)
    suspend fun requestPhoneVerification(phoneNumber: String)
    suspend fun addPhoneNumber(phoneNumber: String, verificationCode: Int): User
    suspend fun updatePhoneNumber(phoneId: Int, phoneNumber: String, verificationCode: Int): User
    suspend fun editPhoneNumber(phoneId: Int, edition: UserPhoneEdition): User
    suspend fun deletePhoneNumber(phoneId: Int): User
    suspend fun trackPhoneCall(data: TrackPhoneCallData)
    suspend fun sendUserFeedback(feedback: UserFeedback)

    /** The signed-in user's own listings, drafts and published. */
    suspend fun getUserRealties(): List<RealtyForm>
    suspend fun publishRealty(realtyId: Int)
    suspend fun unpublishRealty(realtyId: Int)
    suspend fun deleteRealty(realtyId: Int)

    /** A new draft listing of the signed-in user, filled from [update]. */
    suspend fun createRealtyForm(update: RealtyFormUpdate): RealtyForm
    suspend fun getRealtyForm(realtyId: Int): RealtyForm
    /**
     * Replaces the listing's fields with [update]'s; a null clears a field. An autosave (made while
     * the form is being filled) leaves the listing's update date as it was.
     */
    suspend fun updateRealtyForm(realtyId: Int, update: RealtyFormUpdate, isAutosave: Boolean): RealtyForm

    /** Photos of a listing: made empty at [position], then given their file. Angles are in degrees, clockwise. */
    suspend fun createRealtyFormImage(realtyId: Int, position: Int, rotateAngle: Int): RealtyFormImage
    /** [onProgress] hears the share of the file sent, 0 to 1. */
    suspend fun uploadRealtyFormImage(realtyId: Int, imageId: Int, image: BinaryData, onProgress: (Double) -> Unit): RealtyFormImage
    suspend fun rotateRealtyFormImage(realtyId: Int, imageId: Int, rotateAngle: Int): RealtyFormImage
    /** [ids] are all the listing's photos in their new order. */
    suspend fun reorderRealtyFormImages(realtyId: Int, ids: List<Int>): List<RealtyFormImage>
    suspend fun deleteRealtyFormImages(realtyId: Int, ids: List<Int>)
}
