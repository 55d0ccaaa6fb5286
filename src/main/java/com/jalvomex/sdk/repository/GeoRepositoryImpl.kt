/*
 * Answers place, geometry and geocoding queries by calling the API service, and keeps some of the
 * answers in the in-memory cache registry: the main and root place lists, single places by id, and
 * geometries together with their load time. The cached entries belong to the current country, so
 * setCountry first switches the country database and the app state, then clears both cache kinds.
 * The map style and camera are read from user storage and written back on every access, with
 * defaults when nothing is stored.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.GeocodingResult
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.DefaultJalvomexDatabaseServiceFactory
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.UserStorageKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import ua.lun.turfkmp.core.LngLat
import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.GeoJsonGeometry

/**
 * Places from the server, the main and root ones and geometries kept in memory for this country;
 * the chosen country and language are the app state's; the last map camera and style are stored.
 */
internal class GeoRepositoryImpl(
    private val appConfig: AppConfig,
    private val appState: AppState,
    private val apiService: JalvomexApiService,
    private val countryDatabaseService: JalvomexCountryDatabaseService,
    private val userStorage: UserStorage,
    private val databaseServiceFactory: DefaultJalvomexDatabaseServiceFactory,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry,
    private val coroutineScope: CoroutineScope,
) : GeoRepository() {

    /**
     * Read from storage on each get; falls back to NORMAL when nothing is stored.
     */
    override var lastMapStyleType: MapStyleType
        get() = userStorage.get(UserStorageKey.LAST_MAP_STYLE, MapStyleType.serializer()) ?: MapStyleType.NORMAL
        set(value) = userStorage.set(UserStorageKey.LAST_MAP_STYLE, MapStyleType.serializer(), value)

    /**
     * Falls back to DEFAULT_CAMERA, centred at 0,0 with zoom 2, when nothing is stored.
     */
    override var lastCamera: MapCamera
        get() = userStorage.get(UserStorageKey.LAST_CAMERA, MapCamera.serializer()) ?: DEFAULT_CAMERA
        set(value) = userStorage.set(UserStorageKey.LAST_CAMERA, MapCamera.serializer(), value)

    /**
     * These are the app state's own flows, so a change made through setCountry shows up here.
     */
    override val country: StateFlow<Country> = appState.country
    override val locale: StateFlow<Locale> = appState.locale

    override fun getAvailableCountries(): List<Country> = Country.entries.toList()

    override suspend fun setCountry(country: Country, locale: Locale) {
        countryDatabaseService.setCountry(country, locale)
        appState.setCountry(country, locale)
        // The database and the app state switch first and the caches are cleared after, so the
        // next lookup loads places and geometries for the new country rather than serving the old
        // ones.
        inMemoryCacheRegistry.clear(GeoObject::class)
        inMemoryCacheRegistry.clear(CachedGeometry::class)
    }

    override suspend fun getMainGeoObjects(): List<GeoObject> =
        cachedList(MAIN_GEO_OBJECTS_KEY) { apiService.getMainGeoObjects() }

    override suspend fun getRootGeoObjects(): List<GeoObject> =
        cachedList(IN_MEMORY_CACHE_ROOT_GEO_OBJECT_KEY) { apiService.getRootGeoObjects() }

    override suspend fun geocoding(externalId: String, address: String, geoObjectId: Int): GeocodingResult =
        apiService.geocoding(externalId, address, geoObjectId)

    override suspend fun getBuildingGeo(buildingId: Int): BuildingGeo = apiService.getBuildingGeo(buildingId)

    override suspend fun getGeoObjects(ids: List<Int>): List<GeoObject> = apiService.getGeoObjects(ids)

    /**
     * The cached place is used first. On a miss, one id is asked for and only a place that is
     * found gets cached. An empty answer ends in NetworkError 404, and API errors pass through
     * with nothing cached.
     */
    override suspend fun getGeoObject(id: Int): GeoObject =
        inMemoryCacheRegistry.getValue(id, Int::class, GeoObject::class)
            ?: apiService.getGeoObjects(listOf(id)).firstOrNull()
                ?.also { inMemoryCacheRegistry.setValue(id, it, Int::class, GeoObject::class) }
            ?: throw NetworkError(404, "No geo object $id")

    override suspend fun getGeoObjectChildren(id: Int): List<GeoObject> = apiService.getGeoObjectChildren(id)

    override suspend fun getGeoObjectLocality(id: Int): GeoObject = apiService.getGeoObjectLocality(id)

    /**
     * Kept in memory for [GEO_OBJECT_GEOMETRY_TTL].
     */
    override suspend fun getGeoObjectGeometry(id: Int): GeoJsonGeometry {
        // Taken before the request, so loadedAt is the time loading began. If an entry was loaded
        // at 1000 ms, it is used while now is below 1000 plus the TTL in ms, and reloaded from
        // that point on.
        val now = System.currentTimeMillis()
        inMemoryCacheRegistry.getValue(id, Int::class, CachedGeometry::class)
            ?.takeIf { now - it.loadedAt < GEO_OBJECT_GEOMETRY_TTL.inWholeMilliseconds }
            ?.let { return it.geometry }
        // A failed request caches nothing, and its error passes on to the caller.
        return apiService.getGeoObjectGeometry(id).also {
            inMemoryCacheRegistry.setValue(id, CachedGeometry(it, now), Int::class, CachedGeometry::class)
        }
    }

    override suspend fun reverseGeocoding(coordinates: LngLatDefinable): List<GeocodingResult> =
        apiService.reverseGeocoding(coordinates)

    override suspend fun getGeocodingAutocomplete(query: String, geoObjectId: Int): List<GeocodingAutocompleteResult> =
        apiService.getGeocodingAutocomplete(query, geoObjectId)

    override suspend fun findGeoObject(coordinates: LngLatDefinable): GeoObject = apiService.findGeoObject(coordinates)

    /**
     * Returns the registry's list under key if one is there. Otherwise it loads the list and
     * stores the result, so the API is called once per key until the cache is cleared. A failing
     * load stores nothing.
     */
    private suspend fun cachedList(key: Int, load: suspend () -> List<GeoObject>): List<GeoObject> =
        inMemoryCacheRegistry.getList(key, Int::class, GeoObject::class)
            ?: load().also { inMemoryCacheRegistry.setList(key, it, Int::class, GeoObject::class) }

    private data class CachedGeometry(val geometry: GeoJsonGeometry, val loadedAt: Long)

    private companion object {
        /**
         * List cache key for the main places; Int.MIN_VALUE + 1 is -2147483647.
         */
        const val MAIN_GEO_OBJECTS_KEY = Int.MIN_VALUE + 1
        val DEFAULT_CAMERA = MapCamera(center = LngLat(lng = 0.0, lat = 0.0), zoom = 2.0)
    }
}
