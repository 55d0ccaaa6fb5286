package com.jalvomex.sdk.database

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.search.SearchGeoObject
import com.jalvomex.domain.model.locale.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow

/**
 * The local store of the current country and locale: apartments with their buildings, houses,
 * unit types and images, the favorite state, and geo objects. Each (country, locale) pair has its
 * own database file; nothing can be read or written before [setCountry]. Failures are AppErrors
 * (DatabaseError).
 */
interface JalvomexCountryDatabaseService {

    /**
     * Opens the database of this country and locale, or keeps it when it is already the open one.
     * The favorite flows follow the switch.
     */
    @Throws(AppError::class)
    fun setCountry(country: Country, locale: Locale)

    /**
     * Writes the apartment and its related rows in one transaction. A stored apartment keeps its
     * favorite state.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun upsertApartment(apartment: Apartment)

    /**
     * Writes all the apartments in one transaction: all or none are stored.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun upsertApartments(apartments: List<Apartment>)

    /**
     * The stored apartment, or null when it is not stored. A secondary-market price stored
     * without a currency gets [defaultCurrency].
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun getApartment(apartmentId: ApartmentId, defaultCurrency: Currency): Apartment?

    /**
     * The stored ones of these apartments, in the order of [apartmentIds].
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun getApartments(apartmentIds: List<ApartmentId>, defaultCurrency: Currency): List<Apartment>

    /**
     * Marks a stored apartment as favorite (dated now) or not; an apartment that is not stored is
     * left alone.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun setApartmentFavoriteState(apartmentId: ApartmentId, isFavorite: Boolean)

    /**
     * Unmarks every favorite.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun clearFavoriteApartments()

    /**
     * The favorite apartments' ids, newest first, emitted again on each change.
     */
    fun getFavoriteApartmentsIds(): Flow<List<ApartmentId>>

    /**
     * The favorite apartments with the dates they were added, newest first, emitted again on each
     * change.
     */
    fun getFavoriteApartments(defaultCurrency: Currency): Flow<List<Favorite<Apartment>>>

    /**
     * The stored ones of these geo objects.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun getGeoObjects(ids: List<Int>): List<GeoObject>

    /**
     * The places last chosen in search, the latest first.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun getSearchHistoryGeoObjects(): List<SearchGeoObject>

    /**
     * Keeps a place chosen in search as the latest of the history.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun addSearchHistoryGeoObject(geoObject: SearchGeoObject)
}
