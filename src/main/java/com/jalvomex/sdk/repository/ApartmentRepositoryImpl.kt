/*
 * Serves apartments and realties mostly straight from the API, and getApartment writes each result
 * to the country database and reads it back when a request fails without an error code. Favourites
 * are written through to the server and the database, and the favourite flows are read from the
 * database, so they follow those rows. A collector started at construction follows the signed-in
 * user: for each new user it reloads favourites and then the user's realties, and on sign-out it
 * clears both. Secondary-market details also pass through the in-memory cache.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.apartment.details.PrimaryMarketApartmentDetails
import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.HousesMapResult
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.JalvomexSdkCoroutineScope
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.service.AppFeaturesService
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Apartments from the server, each loaded one kept in the country database to be read back when
 * the server can't be reached. Favourites belong to the signed-in user: they are kept on the
 * server and mirrored in the database, fetched at sign-in and dropped at sign-out.
 */
internal class ApartmentRepositoryImpl(
    private val apiService: JalvomexApiService,
    private val countryDatabaseService: JalvomexCountryDatabaseService,
    private val appState: AppState,
    private val appFeaturesService: AppFeaturesService,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry,
) : ApartmentRepository() {

    private val scope = JalvomexSdkCoroutineScope

    private val defaultCurrency: Currency
        get() = appState.country.value.configuration.currencyConfiguration.primaryCurrency

    /**
     * defaultCurrency is read once here, when the repository is built; Eagerly starts collecting
     * at once and holds the last list, which is empty until the database first emits.
     */
    override val favoriteApartments: StateFlow<List<Favorite<Apartment>>> =
        countryDatabaseService.getFavoriteApartments(defaultCurrency)
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    override val favoriteApartmentsIds: StateFlow<List<ApartmentId>> =
        countryDatabaseService.getFavoriteApartmentsIds()
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    override val userRealties: StateFlow<List<RealtyForm>> = appState.userRealties

    /**
     * Derived from the same realties state that synchronizeUserRealties writes; realties 1
     * published, 2 not and 3 published give {1, 3}.
     */
    override val userPublishedRealtiesIds: StateFlow<Set<Int>> = appState.userRealties
        .map { realties -> realties.filter { it.isPublished }.map { it.realtyId }.toSet() }
        .stateIn(scope, SharingStarted.Eagerly, emptySet())

    init {
        // distinctUntilChangedBy on the id means a changed profile of the same user does not
        // restart the sync; only a different user or null does.
        scope.tryLaunchOrIgnore {
            // A new user (or signing out) cancels the previous user's sync still running.
            appState.user.distinctUntilChangedBy { it?.id }.collectLatest { user ->
                if (user != null) {
                    // Favourites are synced first, so if that throws NetworkError the realties
                    // sync is skipped too; any other exception is not caught here.
                    try {
                        synchronizeFavorites()
                        synchronizeUserRealties()
                    } catch (e: NetworkError) {
                        // Kept as they are until the next sync.
                    }
                } else {
                    // Signing out empties both stores, so the next user does not see the previous
                    // user's favourites or realties.
                    countryDatabaseService.clearFavoriteApartments()
                    appState.userRealties.value = emptyList()
                }
            }
        }
    }

    /**
     * From the server, kept in the database; from the database when there is no connection.
     */
    override suspend fun getApartment(apartmentId: ApartmentId): Apartment = try {
        // Only a successful response is written to the database, so the stored copy is the latest
        // one fetched.
        apiService.getApartment(apartmentId).also { countryDatabaseService.upsertApartment(it) }
    } catch (e: NetworkError) {
        // An error carrying a code is rethrown as it is; only one with a null code falls back to
        // the stored copy, and if none is stored the original error is thrown.
        if (e.code != null) throw e
        countryDatabaseService.getApartment(apartmentId, defaultCurrency) ?: throw e
    }

    override suspend fun getHouseApartments(houseId: Int, filter: Filter, limit: Int, offset: Int): List<Apartment> =
        apiService.getHouseApartments(houseId, filter, limit, offset)

    override suspend fun getBuildingApartments(buildingId: Int, filter: Filter, limit: Int, offset: Int): List<Apartment> =
        apiService.getBuildingApartments(buildingId, filter, limit, offset)

    override suspend fun getOSMHouseApartments(osmHouseId: Long, filter: Filter, limit: Int, offset: Int): List<Apartment> =
        apiService.getOsmHouseApartments(osmHouseId, filter, limit, offset)

    override suspend fun getApartments(
        filter: Filter,
        geoFilter: GeoFilter,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType,
    ): List<Apartment> = apiService.getApartments(filter, geoFilter, limit, offset, sortType)

    override suspend fun getRentRealties(
        filter: Filter,
        geoFilter: GeoFilter,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType,
    ): List<SecondaryMarketApartment> = apiService.getRentRealties(filter, geoFilter, limit, offset, sortType)

    override suspend fun getBuildingRentRealties(buildingId: Int, filter: Filter, limit: Int, offset: Int): List<SecondaryMarketApartment> =
        apiService.getBuildingRentRealties(buildingId, filter, limit, offset)

    override suspend fun getOSMHouseRentRealties(osmHouseId: Long, filter: Filter, limit: Int, offset: Int): List<SecondaryMarketApartment> =
        apiService.getOsmHouseRentRealties(osmHouseId, filter, limit, offset)

    override suspend fun getRentHousesMapIds(filter: Filter, geoFilter: GeoFilter): HousesMapResult =
        apiService.getRentHousesMapIds(filter, geoFilter)

    override suspend fun getSaleHousesMapIds(filter: Filter, geoFilter: GeoFilter): HousesMapResult =
        apiService.getSaleHousesMapIds(filter, geoFilter)

    override suspend fun getRentRealtiesMapIds(filter: Filter, geoFilter: GeoFilter): List<Int> =
        apiService.getRentRealtiesMapIds(filter, geoFilter)

    override suspend fun getSaleRealtiesMapIds(filter: Filter, geoFilter: GeoFilter): List<Int> =
        apiService.getSaleRealtiesMapIds(filter, geoFilter)

    override suspend fun getSecondaryMarketApartmentDetails(realtyId: Int, usingCache: Boolean): SecondaryMarketApartmentDetails {
        if (usingCache) {
            // usingCache only decides whether the cache is read; a hit returns without a network
            // call.
            inMemoryCacheRegistry.getValue(realtyId, Int::class, SecondaryMarketApartmentDetails::class)?.let { return it }
        }
        // The fresh result is stored even when usingCache is false, so that call refreshes the
        // entry for later cached reads.
        return apiService.getSecondaryMarketApartmentDetails(realtyId).also {
            inMemoryCacheRegistry.setValue(realtyId, it, Int::class, SecondaryMarketApartmentDetails::class)
        }
    }

    override suspend fun getPrimaryMarketApartmentDetails(layoutId: Int): PrimaryMarketApartmentDetails =
        apiService.getPrimaryMarketApartmentDetails(layoutId)

    /**
     * Needs a signed-in user: without one it throws [UnauthorizedAddApartmentToFavoritesException].
     */
    override suspend fun addApartmentToFavorites(apartmentId: ApartmentId) {
        // The token is checked before any server call, so a signed-out user changes nothing on
        // either side.
        if (appState.authToken == null) throw UnauthorizedAddApartmentToFavoritesException()
        apiService.addApartmentToFavorites(apartmentId)
        // The apartment is fetched and stored before it is flagged, so the favourites flow read
        // from the database has its data; if any step throws, the later ones don't run, though the
        // server has already recorded the favourite.
        countryDatabaseService.upsertApartment(apiService.getApartment(apartmentId))
        countryDatabaseService.setApartmentFavoriteState(apartmentId, isFavorite = true)
    }

    override suspend fun removeApartmentFromFavorites(apartmentId: ApartmentId) {
        // When signed out only the local flag is cleared and the server is not called; when signed
        // in, a failing server call leaves the local flag set.
        if (appState.authToken != null) apiService.removeApartmentFromFavorites(apartmentId)
        countryDatabaseService.setApartmentFavoriteState(apartmentId, isFavorite = false)
    }

    override suspend fun publishRealty(realtyId: Int, syncRealties: Boolean) {
        // With syncRealties false the local realties list keeps its old state until
        // synchronizeUserRealties runs.
        apiService.publishRealty(realtyId)
        if (syncRealties) synchronizeUserRealties()
    }

    override suspend fun unpublishRealty(realtyId: Int, syncRealties: Boolean) {
        apiService.unpublishRealty(realtyId)
        if (syncRealties) synchronizeUserRealties()
    }

    override suspend fun deleteRealty(realtyId: Int, syncRealties: Boolean) {
        apiService.deleteRealty(realtyId)
        if (syncRealties) synchronizeUserRealties()
    }

    override suspend fun synchronizeUserRealties() {
        // Signed out, the list is emptied without a server call; a failed request throws before
        // the assignment and leaves the old list.
        appState.userRealties.value = if (appState.authToken != null) apiService.getUserRealties() else emptyList()
    }

    /**
     * The server's favourites replace the database's.
     */
    private suspend fun synchronizeFavorites() {
        // All requests finish before the database is touched, so a NetworkError partway leaves the
        // old favourites in place, which the sign-in collector relies on; apartments are fetched
        // one at a time, one request per id.
        val ids = apiService.getFavoriteApartmentsIds()
        val apartments = ids.map { id -> apiService.getApartment(id) }
        countryDatabaseService.clearFavoriteApartments()
        // map keeps the order of ids, so zip pairs each id with its own apartment: ids [4, 9] give
        // (4, apartment 4) and (9, apartment 9).
        ids.zip(apartments).forEach { (id, apartment) ->
            countryDatabaseService.upsertApartment(apartment)
            countryDatabaseService.setApartmentFavoriteState(id, isFavorite = true)
        }
    }
}
