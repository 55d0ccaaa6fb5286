/*
 * Declares the contract for apartment and rental realty data: single apartments, paged lists
 * scoped by house, building, OSM house or an area filter, id sets for map display, primary and
 * secondary market details, favourites, and the user's own realty listings. Observable state is
 * exposed as StateFlow properties, covering favourites, the user's realty forms and the ids of
 * their published realties. Changes go through suspend calls that add or remove favourites and
 * publish, unpublish, delete or synchronize realties. Every suspend member declares AppError and
 * CancellationException with @Throws, so callers must handle both.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.apartment.details.PrimaryMarketApartmentDetails
import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.HousesMapResult
import com.jalvomex.domain.model.realtyform.RealtyForm

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.flow.StateFlow

abstract class ApartmentRepository {
    /**
     * Favourites are exposed twice, as full Favorite<Apartment> items and separately as a plain
     * list of ApartmentId values.
     */
    abstract val favoriteApartments: StateFlow<List<Favorite<Apartment>>>
    abstract val favoriteApartmentsIds: StateFlow<List<ApartmentId>>

    abstract val userRealties: StateFlow<List<RealtyForm>>
    /**
     * A Set rather than a List, so a published realty id appears at most once.
     */
    abstract val userPublishedRealtiesIds: StateFlow<Set<Int>>

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getApartment(apartmentId: ApartmentId): Apartment
    /**
     * The paged list methods take limit and offset; the house and building variants take Int ids,
     * while the OSM house variant takes a Long id.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getHouseApartments(houseId: Int, filter: Filter, limit: Int, offset: Int): List<Apartment>
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildingApartments(buildingId: Int, filter: Filter, limit: Int, offset: Int): List<Apartment>
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getOSMHouseApartments(osmHouseId: Long, filter: Filter, limit: Int, offset: Int): List<Apartment>
    /**
     * Area searches combine a Filter with a GeoFilter and a BuildingSortType; the rent variant
     * returns only SecondaryMarketApartment items.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getApartments(filter: Filter, geoFilter: GeoFilter, limit: Int, offset: Int, sortType: BuildingSortType): List<Apartment>
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getRentRealties(filter: Filter, geoFilter: GeoFilter, limit: Int, offset: Int, sortType: BuildingSortType): List<SecondaryMarketApartment>
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildingRentRealties(buildingId: Int, filter: Filter, limit: Int, offset: Int): List<SecondaryMarketApartment>
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getOSMHouseRentRealties(osmHouseId: Long, filter: Filter, limit: Int, offset: Int): List<SecondaryMarketApartment>
    /**
     * House-level map queries return a HousesMapResult, while the realty-level ones below return a
     * bare List<Int> of ids.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getRentHousesMapIds(filter: Filter, geoFilter: GeoFilter): HousesMapResult
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getSaleHousesMapIds(filter: Filter, geoFilter: GeoFilter): HousesMapResult
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getRentRealtiesMapIds(filter: Filter, geoFilter: GeoFilter): List<Int>
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getSaleRealtiesMapIds(filter: Filter, geoFilter: GeoFilter): List<Int>

    /**
     * The caller decides through usingCache whether a cached result may be used; primary market
     * details are looked up by layoutId instead of a realty id.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getSecondaryMarketApartmentDetails(realtyId: Int, usingCache: Boolean): SecondaryMarketApartmentDetails
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getPrimaryMarketApartmentDetails(layoutId: Int): PrimaryMarketApartmentDetails

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun addApartmentToFavorites(apartmentId: ApartmentId)
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun removeApartmentFromFavorites(apartmentId: ApartmentId)


    /**
     * Each publishing mutation takes a syncRealties flag chosen by the caller;
     * synchronizeUserRealties below can also be called on its own.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun publishRealty(realtyId: Int, syncRealties: Boolean)
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun unpublishRealty(realtyId: Int, syncRealties: Boolean)
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun deleteRealty(realtyId: Int, syncRealties: Boolean)

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun synchronizeUserRealties()
}
