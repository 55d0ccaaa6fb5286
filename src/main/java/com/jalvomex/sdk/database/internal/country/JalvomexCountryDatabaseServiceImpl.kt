/*
 * Serves apartments, favorites, geo objects and search history from the database of the selected
 * country, which CountryDatabaseProvider holds. setCountry must come first: until then the suspend
 * operations fail with a DatabaseError from databaseProvider.instance, while the favorite flows
 * emit empty lists. When the country changes, the favorite flows switch to the new database. The
 * clock stamps favorite and history rows with the current time, and apartment reads are also given
 * that time.
 */
package com.jalvomex.sdk.database.internal.country

import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.search.SearchGeoObject
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.database.adapter.apartment.toApartment
import com.jalvomex.sdk.database.adapter.apartment.toFavoriteApartment
import com.jalvomex.sdk.database.country.DbGeoObjectSearchHistory
import com.jalvomex.sdk.database.country.DbSearchHistory
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.country.apartment.DbJoinedApartment
import com.jalvomex.sdk.database.utils.DatabaseClock
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import com.jalvomex.sdk.database.utils.asListFlow
import com.jalvomex.sdk.database.utils.databaseCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Runs every operation on the IO dispatcher against the database of the current country.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class JalvomexCountryDatabaseServiceImpl(
    val json: Json,
    databaseInitProps: DatabaseInitProps,
) : JalvomexCountryDatabaseService {

    /**
     * Created with the service, with no database open until setCountry is called.
     */
    val databaseProvider = CountryDatabaseProvider(databaseInitProps.context)

    val databaseClock = DatabaseClock()

    override fun setCountry(country: Country, locale: Locale) {
        // Runs on the caller's thread, not the IO dispatcher, so opening a new country file blocks
        // the caller.
        databaseCall { databaseProvider.open(country, locale) }
    }

    override suspend fun upsertApartment(apartment: Apartment) = withDatabase { database ->
        database.transaction(body = UpsertApartmentTransaction(apartment, this, database))
    }

    override suspend fun upsertApartments(apartments: List<Apartment>) = withDatabase { database ->
        database.transaction(body = UpsertApartmentsTransaction(apartments, this, database))
    }

    override suspend fun getApartment(apartmentId: ApartmentId, defaultCurrency: Currency): Apartment? =
        withDatabase { database ->
            ApartmentsDatabaseHelper.getApartment(
                apartmentId,
                defaultCurrency,
                databaseClock.getCurrentDateTime(),
                json,
                database,
            )
        }

    override suspend fun getApartments(
        apartmentIds: List<ApartmentId>,
        defaultCurrency: Currency,
    ): List<Apartment> = withDatabase { database ->
        val apartments = ApartmentsDatabaseHelper.getApartments(
            database.apartmentQueries.getApartmentsByIds(apartmentIds).executeAsList(),
            defaultCurrency,
            databaseClock.getCurrentDateTime(),
            json,
            database,
            DbJoinedApartment::toApartment,
        ).associateBy { it.id }
        // Restores the order of apartmentIds and drops ids without a row. For example, ids [3, 1,
        // 7] with rows only for 1 and 3 give [3, 1], and a repeated id yields its apartment each
        // time.
        apartmentIds.mapNotNull { apartments[it] }
    }

    /**
     * Marking a favorite stamps the add date, and unmarking stores a null date.
     */
    override suspend fun setApartmentFavoriteState(apartmentId: ApartmentId, isFavorite: Boolean) =
        withDatabase { database ->
            database.apartmentQueries.setApartmentFavoriteState(
                isFavorite = isFavorite,
                addDate = if (isFavorite) databaseClock.getCurrentDateTime() else null,
                apartmentId = apartmentId,
            )
        }

    override suspend fun clearFavoriteApartments() = withDatabase { database ->
        database.apartmentQueries.clearFavoriteApartments()
    }

    /**
     * Shares favoriteApartmentsFlow with getFavoriteApartments but keeps only the ids of the rows.
     */
    override fun getFavoriteApartmentsIds(): Flow<List<ApartmentId>> =
        favoriteApartmentsFlow { _, rows -> rows.map { it.apartmentId } }

    override fun getFavoriteApartments(defaultCurrency: Currency): Flow<List<Favorite<Apartment>>> =
        favoriteApartmentsFlow { database, rows ->
            ApartmentsDatabaseHelper.getApartments(
                rows,
                defaultCurrency,
                databaseClock.getCurrentDateTime(),
                json,
                database,
                DbJoinedApartment::toFavoriteApartment,
            )
        }

    /**
     * Skips withDatabase, because getGeoObjectsBlock receives the service itself rather than a
     * database.
     */
    override suspend fun getGeoObjects(ids: List<Int>): List<GeoObject> = withContext(Dispatchers.IO) {
        databaseCall { getGeoObjectsBlock(ids, this@JalvomexCountryDatabaseServiceImpl) }
    }

    override suspend fun getSearchHistoryGeoObjects(): List<SearchGeoObject> = withDatabase { database ->
        database.searchHistoryQueries.getGeoObjectSearchHistory(SEARCH_HISTORY_SIZE).executeAsList().map {
            // The category leaves as its enum name, and addSearchHistoryGeoObject parses it back
            // with valueOf.
            SearchGeoObject(it.geoObjectId.toInt(), it.name, it.center, it.category.name)
        }
    }

    override suspend fun addSearchHistoryGeoObject(geoObject: SearchGeoObject) = withDatabase { database ->
        database.transaction {
            database.searchHistoryQueries.upsertGeoObjectSearchHistory(
                DbGeoObjectSearchHistory(
                    geoObject.id.toLong(), geoObject.name, geoObject.center,
                    DbGeoObjectSearchHistory.Category.valueOf(geoObject.category),
                )
            )
            database.searchHistoryQueries.upsertSearchHistory(
                DbSearchHistory(geoObject.id.toLong(), DbSearchHistory.Type.GEO_OBJECT, databaseClock.getCurrentDateTime())
            )
        }
    }

    /**
     * Reads instance at each call, so an operation uses whichever database is open when it starts.
     */
    private suspend fun <T> withDatabase(block: (JalvomexCountryDatabase) -> T): T =
        withContext(Dispatchers.IO) {
            databaseCall { block(databaseProvider.instance) }
        }

    /**
     * The favorites of the open database, mapped by [mapRows]; empty while no country is set.
     */
    private fun <T> favoriteApartmentsFlow(
        mapRows: (JalvomexCountryDatabase, List<DbJoinedApartment>) -> List<T>,
    ): Flow<List<T>> = databaseProvider.instanceFlow.flatMapLatest { database ->
        database?.apartmentQueries?.getFavoriteApartments()?.asListFlow()
            ?.map { rows -> databaseCall { mapRows(database, rows) } }
            ?: flowOf(emptyList())
    }.flowOn(Dispatchers.IO)

    private companion object {
        const val SEARCH_HISTORY_SIZE = 10L
    }
}
